package com.zenvivel.venus;

public final class EmptyMarker {

	public EmptyMarker() {
		super();
	}
}
