/*
 * Holds one response about a friend: a status text, a message and a DataEntity with that person's
 * profile, kid and kindergarten fields. Both classes are plain Serializable holders. Their setters
 * store what they get, null included, and their getters return the same references, so nothing is
 * computed between filling and reading.
 */
package com.velneto.model.message;

import java.io.Serializable;

public class FriendDetailModel implements Serializable{

	 /**
	  * State is a String here, while KidInfoModel and ModifyInfoModel keep their state as an int,
	  * so code that checks the status of several responses must compare text for this one.
	  */
	 private String state;
	  private String msg;
	  /**
	   * Null until setData is called; getData does not create an empty entity, so callers reading
	   * profile fields must check it first.
	   */
	  private DataEntity data;
	  
	  public void setState(String state) {
	    this.state = state;
	  }
	  public void setMsg(String msg) {
	    this.msg = msg;
	  }
	  public void setData(DataEntity data) {
	    this.data = data;
	  }
	  public String getState() {
	    return state;
	  }
	  public String getMsg() {
	    return msg;
	  }
	  public DataEntity getData() {
	    return data;
	  }


	  /**
	   * Declared static, so a DataEntity can be created and serialized without any
	   * FriendDetailModel instance, unlike the inner DataEntity classes in KidInfoModel and
	   * ModifyInfoModel.
	   */
	  public static class DataEntity implements Serializable {
	    private String realname;
	    private String nickname;
	    private String headerpic;
	    private String account;
	    private String easemob_username;
	    private String contact_address;
	    private String kid_id;
	    private String relation;
	    private String kid_name;
		/**
		 * flag and type are ints, so when never set they read as 0 rather than null, and a caller
		 * cannot tell an unset value from an explicit 0.
		 */
		private int flag;
		private String job;
		private String kindergarten_id;
		private String kindergarten_name;
		private int type;

		public int getType(){
			return type;
		}
		public void setType(int type){
			this.type = type;
		}
		/**
		 * id stays null until setId runs, like the other String fields.
		 */
		private String id;
		public void setId(String id) {
			this.id = id;
		}
		public void setRealname(String realname) {
	      this.realname = realname;
	    }
	    public void setNickname(String nickname) {
	      this.nickname = nickname;
	    }
	    public void setHeaderpic(String headerpic) {
	      this.headerpic = headerpic;
	    }
	    public void setAccount(String account) {
	      this.account = account;
	    }
	    public void setEasemob_username(String easemob_username) {
	      this.easemob_username = easemob_username;
	    }
	    public void setContact_address(String contact_address) {
	      this.contact_address = contact_address;
	    }
	    public void setKid_id(String kid_id) {
	      this.kid_id = kid_id;
	    }
	    public void setRelation(String relation) {
	      this.relation = relation;
	    }
	    public void setKid_name(String kid_name) {
	      this.kid_name = kid_name;
	    }

	    public void setFlag(int flag) {
			this.flag = flag;
		}
		public String getId(){
			return id;
		}
	    public String getRealname() {
	      return realname;
	    }
	    public String getNickname() {
	      return nickname;
	    }
	    public String getHeaderpic() {
	      return headerpic;
	    }
	    public String getAccount() {
	      return account;
	    }
	    public String getEasemob_username() {
	      return easemob_username;
	    }
	    public String getContact_address() {
	      return contact_address;
	    }
	    public String getKid_id() {
	      return kid_id;
	    }
	    public String getRelation() {
	      return relation;
	    }
	    public String getKid_name() {
	      return kid_name;
	    }
		public int getFlag() {
			return flag;
		}
		public String getJob() {
			return job;
		}
		public void setJob(String job) {
			this.job = job;
		}
		public String getKindergarten_id() {
			return kindergarten_id;
		}
		public void setKindergarten_id(String kindergarten_id) {
			this.kindergarten_id = kindergarten_id;
		}
		public String getKindergarten_name() {
			return kindergarten_name;
		}
		public void setKindergarten_name(String kindergarten_name) {
			this.kindergarten_name = kindergarten_name;
		}
	  }
}
