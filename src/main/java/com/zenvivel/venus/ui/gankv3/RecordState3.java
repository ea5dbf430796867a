/*
 * States of voice recording and playback, from initial to playback finished.
 */
package com.zenvivel.venus.ui.gankv3;

enum RecordState3 {
	INIT, RECORDING, RECORDEND, PLAYING, PLAYEND;
}
