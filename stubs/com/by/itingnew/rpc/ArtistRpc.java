package com.by.itingnew.rpc;

import com.by.itingnew.entity.Artist;

/**
 * Stand-in for the server API's page of posts.
 */
public class ArtistRpc extends ListRpcSerializable<Artist> {
}
