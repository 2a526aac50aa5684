package com.by.itingnew.rpc;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the server API's list-shaped reply: the rows it carries.
 */
public class ListRpcSerializable<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<T> datas;

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
