/*
 * Pairs a matched table with a route code; UriRouter stores that code in tableIndex.
 */
package com.zenvivel.venus.db;

import com.zenvivel.venus.db.message.VenusTable;

public class RouteMatch {
	VenusTable table;
	int tableIndex;
	
	public RouteMatch(VenusTable table, int tableIndex) {
		super();
		this.table = table;
		this.tableIndex = tableIndex;
	}
}
