/*
 * Recording and playback stages, kept in the progress bar's tag.
 */
package com.zenvivel.venus.ui.photosubject;

enum RecordState
{
	INIT, RECORDING, RECORDEND, PLAYING, PLAYEND
}
