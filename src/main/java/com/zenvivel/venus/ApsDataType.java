package com.zenvivel.venus;

/**
 * The "type" of a push payload's param (push/PushReceiver, BaseLoginActivity.handlePushMessage),
 * numbered in declaration order from 1.
 */
public enum ApsDataType {
	ApsDataTypeAt(1),
	ApsDataTypeGem(2),
	ApsDataTypeGift(3),
	ApsDataTypeMail(4),
	ApsDataTypeNotice(5),
	ApsDataTypeTopQuestion(6),
	ApsDataTypeP2P(7),
	ApsDataTypeFmTopic(8),
	ApsDataTypeSubject(9),
	ApsDataTypeEditorTop(10),
	ApsDataTypeEditorBigshow(11),
	ApsDataTypeWaitArgue(12),
	ApsDataTypeNewAted(13),
	ApsDataTypeGankerFM(14);

	private final int value;

	ApsDataType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
