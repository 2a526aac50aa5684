package com.by.itingnew.rpc;

import com.by.itingnew.entity.Comment;

/**
 * Stand-in for the server API's page of comments.
 */
public class CommentRpc extends ListRpcSerializable<Comment> {
}
