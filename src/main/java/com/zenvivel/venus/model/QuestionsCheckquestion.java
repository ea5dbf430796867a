package com.zenvivel.venus.model;

public class QuestionsCheckquestion {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer questionid;
		private Integer refusetype;
		private Integer result;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setRefusetype(int refusetype) {
			this.refusetype = refusetype;
		}

		public void setResult(int result) {
			this.result = result;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
