/*
 * A plain mutable holder that the game fills through setters and passes to MelleRelOpenApi, which
 * hands the same object on to the plug-ins. serverName, roleName, loginData and the extra map have
 * setters but no getters here.
 */
package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Map;

/** The game's account, server and role, handed to the plug-ins with each call. */
public class GameData {

	private String accountId;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String loginData;
	/**
	 * setData adds one entry per key; a later value for the same key replaces the earlier one.
	 */
	private Map<String, String> data = new HashMap<String, String>();

	public GameData() {
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setLoginData(String loginData) {
		this.loginData = loginData;
	}

	public void setData(String key, String value) {
		data.put(key, value);
	}
}
