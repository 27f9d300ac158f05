/*
 * Sends the app's HTTP requests to the salon server. getSourceCode issues a plain GET. contactForm
 * and changePassword first build a URL-encoded body with form, then pass it to request, which
 * switches to a POST when a body is present and reads the whole reply as one UTF-8 string.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Calls to the salon's server. Each returns the reply's body, or "" when the server can't be
 * reached.
 */
public class ServerMethod {

	public static String getSourceCode(String url) {
		return request(url, null);
	}

	public static String contactForm(String url, String name, String email, String phone,
			String subject, String message) {
		return request(url, form("name", name, "email", email, "phone", phone, "subject", subject,
				"message", message));
	}

	public static String changePassword(String url, String slc_id, String oldPassword,
			String newPassword) {
		return request(url, form("slc_id", slc_id, "old_password", oldPassword, "new_password",
				newPassword));
	}

	/** Form fields from name, value pairs. */
	static String form(String... pairs) {
		String body = "";
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				// Only values are encoded; names go in as given. For example, form("a", "x y",
				// "b", "1&2") gives a=x+y&b=1%262. An odd number of arguments fails at pairs[i +
				// 1].
				body += (i > 0 ? "&" : "") + pairs[i] + "=" + URLEncoder.encode(pairs[i + 1], "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return body;
	}

	/** A GET, or a form POST when body isn't null. */
	static String request(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body has no token, which is why hasNext is checked.
			Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String reply = in.hasNext() ? in.next() : "";
			in.close();
			return reply;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
