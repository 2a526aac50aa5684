package com.by.itingnew.dao;

import com.by.itingnew.rpc.ArtistRpc;

/**
 * Stand-in for the server API's post service, called through JSON-RPC as "artistDao".
 */
public interface ArtistDao {

	/** Page number page (from 0) of size posts, newest first. */
	public ArtistRpc pageArtist(int size, int page);

	/** Adds a post and returns its id, positive on success. */
	public Integer addArtist(String title, String content);
}
