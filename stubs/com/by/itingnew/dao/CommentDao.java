package com.by.itingnew.dao;

import com.by.itingnew.rpc.CommentRpc;

/**
 * Stand-in for the server API's comment service, called through JSON-RPC as "commentDao".
 */
public interface CommentDao {

	/** Page number page (from 0) of size comments on post artistId, newest first. */
	public CommentRpc pageCommentById(int artistId, int size, int page);

	/** Adds a comment to post artistId and returns its id, positive on success. */
	public Integer addComment(int artistId, String username, String content);
}
