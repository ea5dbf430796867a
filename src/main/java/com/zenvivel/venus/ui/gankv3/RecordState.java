package com.zenvivel.venus.ui.gankv3;

/**
 * Stored as the progressBar tag and compared with ==.
 */
enum RecordState {
    INIT, // 初始状态
    RECORDING, // 录制中
    RECORDEND, // 录制结束
    PLAYING, // 播放中
    PLAYEND,// 播放结束
}
