/*
 * Replaces the process-wide HttpsURLConnection defaults with a socket factory backed by the
 * platform's default trust store and a hostname verifier that logs each hostname, then delegates.
 * Nothing takes effect until install is called on the shared instance.
 */
package com.ca.http.util;

import android.util.Log;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslAgent {

	private static final String TAG = "SSLAgent";

	private static final boolean ENABLED = true;

	private static SslAgent instance;

	/**
	 * Captured when the instance is built, before install makes hostnameVerifier the default, so
	 * the delegation reaches the platform verifier instead of calling itself.
	 */
	private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	
	private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		
		@Override
		public boolean verify(String hostname, SSLSession session) {
			log("hostname:" + hostname);
			return platformVerifier.verify(hostname, session);
		}
	};

	public static SslAgent getInstance() {
		if (instance == null) {
			instance = new SslAgent();
		}
		return instance;
	}

	/**
	 * 使用系统默认证书校验安装
	 */
	public void install() {
		if (!ENABLED) {
			return;
		}
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's installed CA certificates.
			tmf.init((KeyStore) null);
			TrustManager[] tm = tmf.getTrustManagers(); // 定义一个上下文的保护证书。
			SSLContext sslContext = SSLContext.getInstance("SSL"); // 得到一个ssl的上下文，并赋予协议。
			sslContext.init(null, tm, null); // 初始化上下文，并且传入上个创建的数组
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		} catch (Exception e) {
			// Any failure is only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	private void log(String msg) {
		Log.i(SslAgent.TAG, msg);
	}

}
