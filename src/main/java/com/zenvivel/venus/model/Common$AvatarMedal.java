/*
 * One medal entry of Common$Avatar's medal list; the JSON "id" key lands in id_, which stays 0
 * when absent.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$AvatarMedal {

		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("p")
		public String p = "";

		
		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setP(String p) {
			this.p = p;
		}

		public String getP() {
			return this.p;
		}

		
	}
