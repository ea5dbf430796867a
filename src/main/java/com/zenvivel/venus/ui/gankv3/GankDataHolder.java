/*
 * Pairs a GiftAndPraiseFragment with one items section and one uped section of an
 * ItemsGetvoiceanduped response; the two sections are set independently and stay null until their
 * setter runs.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.model.ItemsGetvoiceanduped;

class GankDataHolder {
	final GiftAndPraiseFragment owner;
	private ItemsGetvoiceanduped.ItemsGetvoiceandupedDataItems items;
	private ItemsGetvoiceanduped.ItemsGetvoiceandupedDataUped uped;

	GankDataHolder(GiftAndPraiseFragment owner) {
		this.owner = owner;
	}

	public void setItems(ItemsGetvoiceanduped.ItemsGetvoiceandupedDataItems items) {
		this.items = items;
	}

	public void setUped(ItemsGetvoiceanduped.ItemsGetvoiceandupedDataUped uped) {
		this.uped = uped;
	}
}
