/*
 * Keeps one friend entry for display: identity and display fields fixed at construction, plus a
 * selection flag that starts false and is changed through setIsSelect.
 */
package com.velneto.model.message;

import java.io.Serializable;

public class FriendUIModel implements Serializable{


	/**
	 * id
	 */
	private String id;

	private String account;
	private String nickname;
	private String easemob_username;
	private String headerpic;
	private String initialLetter;
	/**
	 * The initializer already makes this false and the constructor sets it false again, so each
	 * new entry starts unselected.
	 */
	private boolean isSelect = false;

	/**
	 * The only constructor takes all six Strings in this order; since they share a type, swapping
	 * two arguments still compiles and silently mixes fields.
	 */
	public FriendUIModel(String id, String account, String nickname, String easemob_username, String headerpic, String initialLetter) {

		this.id = id;

		this.account = account;

		this.nickname = nickname;

		this.easemob_username = easemob_username;

		this.headerpic = headerpic;

		this.initialLetter = initialLetter;
		isSelect = false;
	}

	public boolean getSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setEasemob_username(String easemob_username) {
		this.easemob_username = easemob_username;
	}

	public void setHeaderpic(String headerpic) {
		this.headerpic = headerpic;
	}




	public String getId() {
		return id;
	}

	public String getAccount() {
		return account;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEasemob_username() {
		return easemob_username;
	}

	public String getHeaderpic() {
		return headerpic;
	}

}
