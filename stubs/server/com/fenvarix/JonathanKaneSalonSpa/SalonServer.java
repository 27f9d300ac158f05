/*
 * Stand-in for the salon's web server, for the tests: a small HTTP server on this machine, at the
 * port of Globals.SERVER. It serves the salon data put into it, keeps each suggestion it receives
 * and changes a password only when the old one matches the one it holds for that slc_id.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class SalonServer {
	public String contactText = "", email = "", phone = "";
	/** Module id to name. */
	public final Map<Integer, String> specials = new LinkedHashMap<>(), events = new LinkedHashMap<>();
	public final List<String> openTimes = new ArrayList<>();
	/** Each suggestion's form fields. */
	public final List<Map<String, String>> suggestions = new ArrayList<>();
	/** slc_id to password. */
	public final Map<String, String> passwords = new HashMap<>();
	HttpServer server;

	public SalonServer() throws IOException {
		URI base = URI.create(Globals.SERVER);
		server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		serve(Globals.CONTACT_US, form -> new JSONObject().put("config_contactus", contactText)
				.put("config_emailid", email));
		serve(Globals.HOME, form -> new JSONObject().put("phone", phone)
				.put("specials", modules(specials)).put("events", modules(events)));
		serve(Globals.AVAILABLE_APPTS, form -> new JSONArray(openTimes));
		serve(Globals.CONTACT_FORM, form -> {
			suggestions.add(form);
			return new JSONObject().put("status", true);
		});
		serve(Globals.INTEGRATION_USERLOGIN_CHANGE_PWD, form -> {
			if (!form.get("old_password").equals(passwords.get(form.get("slc_id")))) {
				return new JSONObject().put("status", false).put("message", "Old Password is incorrect.");
			}
			passwords.put(form.get("slc_id"), form.get("new_password"));
			return new JSONObject().put("status", true).put("message", "Password updated successfully.");
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	interface Reply {
		Object to(Map<String, String> form) throws JSONException;
	}

	void serve(String url, Reply reply) {
		server.createContext(URI.create(url).getPath(), (HttpHandler) exchange -> answer(exchange, reply));
	}

	synchronized void answer(HttpExchange exchange, Reply reply) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (in.hasNext()) {
			String[] field = in.next().split("=", 2);
			form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
		}
		byte[] body;
		try {
			body = reply.to(form).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static JSONArray modules(Map<Integer, String> modules) throws JSONException {
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, String> module : modules.entrySet()) {
			list.put(new JSONObject().put("module_id", module.getKey()).put("module_name", module.getValue()));
		}
		return list;
	}
}
