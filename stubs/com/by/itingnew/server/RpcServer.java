package com.by.itingnew.server;

import com.alrinix.cheat.question.Questionnaire;
import com.alrinix.cheat.question.QuestionnaireDao;
import com.alrinix.cheat.question.QuestionnaireRpc;
import com.by.itingnew.dao.ArtistDao;
import com.by.itingnew.dao.CommentDao;
import com.by.itingnew.entity.Artist;
import com.by.itingnew.entity.Comment;
import com.by.itingnew.rpc.ArtistRpc;
import com.by.itingnew.rpc.CommentRpc;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JSON-RPC server that the app's endpoints name. One process on this machine
 * serves /pianshu/v1 (artistDao, commentDao) and /itingnew/v1 (questionnaireDao), keeping posts,
 * comments and questionnaires in memory. Run it alone with a port, or start it in a test on port 0.
 */
public class RpcServer {

	public final Artists artistDao = new Artists();
	public final Comments commentDao = new Comments();
	public final Questionnaires questionnaireDao = new Questionnaires();
	private final Gson gson = new Gson();
	private final HttpServer http;

	public RpcServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		Map<String, Object> pianshu = new HashMap<String, Object>();
		pianshu.put("artistDao", artistDao);
		pianshu.put("commentDao", commentDao);
		serve("/pianshu/v1", pianshu);
		serve("/itingnew/v1", Collections.<String, Object>singletonMap("questionnaireDao", questionnaireDao));
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RpcServer server = new RpcServer(Integer.parseInt(args[0]));
		System.out.println("JSON-RPC stand-in on http://127.0.0.1:" + server.getPort() + "/pianshu/v1 and /itingnew/v1");
	}

	private void serve(String path, final Map<String, Object> handles) {
		http.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JsonObject reply = new JsonObject();
				try {
					JsonObject request = JsonParser.parseReader(
							new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
					reply.add("id", request.get("id"));
					reply.add("result", gson.toJsonTree(
							dispatch(handles, request.get("method").getAsString(), request.getAsJsonArray("params"))));
				} catch (Exception e) {
					JsonObject error = new JsonObject();
					error.addProperty("message", String.valueOf(e));
					reply.add("error", error);
				}
				byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
	}

	/** Calls "handle.method" on that handle's interface, the params decoded to its parameter types. */
	private Object dispatch(Map<String, Object> handles, String method, JsonArray params) throws Exception {
		int dot = method.indexOf('.');
		Object target = handles.get(method.substring(0, dot));
		for (Method m : target.getClass().getInterfaces()[0].getMethods()) {
			if (m.getName().equals(method.substring(dot + 1)) && m.getParameterCount() == params.size()) {
				Type[] types = m.getGenericParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++) {
					args[i] = gson.fromJson(params.get(i), types[i]);
				}
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	/** Rows page * size to page * size + size - 1 of rows, as far as they go. */
	static <T> List<T> page(List<T> rows, int size, int page) {
		int from = Math.min(rows.size(), size * page);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	public static class Artists implements ArtistDao {
		/** Newest first. */
		private final List<Artist> posts = new ArrayList<Artist>();

		@Override
		public synchronized ArtistRpc pageArtist(int size, int page) {
			ArtistRpc rpc = new ArtistRpc();
			rpc.setDatas(page(posts, size, page));
			return rpc;
		}

		@Override
		public synchronized Integer addArtist(String title, String content) {
			Artist artist = new Artist();
			artist.setId(posts.size() + 1);
			artist.setTitle(title);
			artist.setContent(content);
			posts.add(0, artist);
			return artist.getId();
		}
	}

	public static class Comments implements CommentDao {
		/** Per post id, newest first. */
		private final Map<Integer, List<Comment>> comments = new HashMap<Integer, List<Comment>>();
		private int count = 0;

		@Override
		public synchronized CommentRpc pageCommentById(int artistId, int size, int page) {
			List<Comment> rows = comments.get(artistId);
			CommentRpc rpc = new CommentRpc();
			rpc.setDatas(page(rows == null ? new ArrayList<Comment>() : rows, size, page));
			return rpc;
		}

		@Override
		public synchronized Integer addComment(int artistId, String username, String content) {
			Comment comment = new Comment();
			comment.setId(++count);
			comment.setUsername(username);
			comment.setContent(content);
			comment.setPubdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			if (!comments.containsKey(artistId)) {
				comments.put(artistId, new ArrayList<Comment>());
			}
			comments.get(artistId).add(0, comment);
			return count;
		}
	}

	public static class Questionnaires implements QuestionnaireDao {
		public final List<Questionnaire> stored = Collections.synchronizedList(new ArrayList<Questionnaire>());

		@Override
		public QuestionnaireRpc AddQue(Questionnaire que) {
			stored.add(que);
			QuestionnaireRpc rpc = new QuestionnaireRpc();
			rpc.setDatas(Collections.singletonList(que));
			return rpc;
		}
	}
}
