package com.zenvivel.venus.ui.gankv3;

// 只和播放和录音相关的小球状态
enum RecordState2 {
	
	/**
	 * Stored as the progress bar's tag and compared by identity.
	 */
	INIT, 				//初始化状态
	RECORDING, 			//录音时状态
	RECORDEND, 			//录音完成状态
	PLAYING,			//播放时状态
	PLAYEND				//播放完成状态
}
