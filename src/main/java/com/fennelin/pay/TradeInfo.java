package com.fennelin.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trade handed to FennelinPayActivity as the TRADE_INFO extra; its fields become the
 * query of the payment page.
 */
public class TradeInfo implements Parcelable {
	private final String[] fields;

	public TradeInfo(String appId, String reqFee, String notifyUrl, String partnerId, String payerId, String qn,
			String separable, String tradeId, String tradeName, String tradeDesc, String sign) {
		this.fields = new String[] { appId, reqFee, notifyUrl, partnerId, payerId, qn, separable, tradeId,
				tradeName, tradeDesc, sign };
	}

	private String get(int i) {
		return fields[i] == null ? "" : fields[i];
	}

	public String getAppId() { return get(0); }
	public String getReqFee() { return get(1); }
	public String getNotifyUrl() { return get(2); }
	public String getPartnerId() { return get(3); }
	public String getPayerId() { return get(4); }
	public String getQn() { return get(5); }
	public String getSeparable() { return get(6); }
	public String getTradeId() { return get(7); }
	public String getTradeName() { return get(8); }
	public String getTradeDesc() { return get(9); }
	public String getSign() { return get(10); }

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(fields);
	}

	public static final Parcelable.Creator<TradeInfo> CREATOR = new Parcelable.Creator<TradeInfo>() {
		public TradeInfo createFromParcel(Parcel in) {
			String[] f = in.createStringArray();
			return new TradeInfo(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]);
		}

		public TradeInfo[] newArray(int size) {
			return new TradeInfo[size];
		}
	};
}
