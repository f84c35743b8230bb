package br.com.welrelia.utils;

public class AuthenticationToken {
	public String JWTToken;
	public String consumerKey;
	public String accessToken;
	public String accessSecret;
	public String consumerSecret;
	public String applicationPath;
	
	AuthenticationToken(String JWTToken, String consumerKey, String accessToken, String accessSecret, String consumerSecret, String applicationPath) {
		this.JWTToken = JWTToken;
		this.consumerKey = consumerKey;
		this.accessToken = accessToken;
		this.accessSecret = accessSecret;
		this.consumerSecret = consumerSecret;
		this.applicationPath = applicationPath;
	}
}
