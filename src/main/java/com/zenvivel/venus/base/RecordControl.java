/*
 * Contract for starting and stopping an audio recording and refreshing the UI around it.
 */
package com.zenvivel.venus.base;

public interface RecordControl {
  void startRecording();

  void stopRecording();

  void refreshUi();
}
