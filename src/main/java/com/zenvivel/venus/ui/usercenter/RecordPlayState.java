package com.zenvivel.venus.ui.usercenter;

//记录当前的状态  
enum RecordPlayState {  
	/**
	 * Constants follow one record-then-play pass; ordinal() follows this order.
	 */
	INIT,	// 开始设置  
	RECORDING,  // 录音中  
	RECORDEND,  // 完成录音  
	PLAYING,	// 播放中  
	PLAYEND 	// 完成播放  
}
