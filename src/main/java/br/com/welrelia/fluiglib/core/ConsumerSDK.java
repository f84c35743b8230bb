/*
 * Builds and sends OAuth-signed HTTP requests to the logged-in server and returns the checked
 * response, either as a string or as raw bytes. A caller sets up one instance through the setters
 * and Add* methods (URL, method variant, query params, body params or bytes, headers, auth flags),
 * then calls execute or ExecuteImageStream. execute picks a request shape from methodHttpType, and
 * getUrlRequisition appends params as a query string. The executeRequest paths check connectivity,
 * sign through processConsumer, apply timeOut and send on a new DefaultHttpClient, then hand the
 * response to Functions.verifyResponseCode. Network failures become ProjectException with
 * localized messages, while the library's own exceptions pass through unchanged.
 */
package br.com.welrelia.fluiglib.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import br.com.welrelia.fluiglib.R;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException;
import br.com.welrelia.fluiglib.core.exceptions.TimerException;
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException;
import br.com.welrelia.fluiglib.core.interfaces.ApplicationAction;
import br.com.welrelia.fluiglib.core.utils.Functions;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import oauth.signpost.OAuthConsumer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class ConsumerSDK {

	protected String defaultLanguage = "pt-BR";
	protected String host;
	protected String login;
	protected Context context;
	/**
	 * Query or form parameters: added to the URL by getUrlRequisition for most variants, or sent
	 * as the form body for POST. Unlike headers and bodyParams this list is not final, so
	 * setParams can swap it for a caller-owned list.
	 */
	protected ArrayList<NameValuePair> params;
	/**
	 * Extra headers applied to every request from this instance; the constructor seeds
	 * Accept-Language and User-Agent, so this is normally non-empty.
	 */
	protected final ArrayList<NameValuePair> headers;
	/**
	 * Form fields sent as the URL-encoded body only by the GET_AND_POST variants, while params go
	 * in the query string.
	 */
	protected final ArrayList<NameValuePair> bodyParams;
	/**
	 * Milliseconds, applied both as the connection timeout and as the socket read timeout of each
	 * new client.
	 */
	protected int timeOut = 30000;
	protected String urlFull = "";
	protected String contentType = "";
	protected long cacheTime = 0;
	protected boolean useCache = false;
	protected boolean isCritical = true;
	protected String returnJson = "";
	protected String documentExtension = ".txt";
	protected String imageExtension = ".png";
	protected Boolean authenticateService = true;
	protected OAuthConsumer consumer;
	protected MethodHttpType methodHttpType = MethodHttpType.GET;
	/**
	 * Raw body for the GET_AND_BinaryPOST and POST_ variants; it is kept across calls until
	 * replaced, and RemoveParams does not clear it.
	 */
	protected byte[] binaryBodyParam;
	/**
	 * Passed unchanged to Functions.verifyResponseCode on every execution path.
	 */
	boolean ignoreNewResult = false;

	private ServerInformation serverInformation;
	private Boolean useAuthenticationDefault = true;
	private String AuthenticationAccesToken = "";
	private String AuthenticationPrivateToken = "";
	private Boolean catchErrorECM = false;
	private String customControlParam = "";
	boolean useGZipEncoding = false;

	private boolean verifyFileDate = false;
	private MethodType methodType;
	private String nameUrlCustom = "";
	private String nameCustomArchive = "";
	private String pathCustomSaveCache = "";

	/**
	 * Reads host, server record, login and language from the application object, and adds the
	 * Accept-Language and User-Agent headers. Everything sits in one try block, so if
	 * getApplication or any getter throws, the remaining steps are skipped. The instance then
	 * keeps its field defaults and possibly an empty header list.
	 */
	public ConsumerSDK(Context context) {
		params = new ArrayList<NameValuePair>();
		headers = new ArrayList<NameValuePair>();
		bodyParams = new ArrayList<NameValuePair>();
		this.context = context;

		try {
			ApplicationAction app = getApplication();

			this.setHost(app.getServerLoggedUrl());
			this.setServerInformation(app.getServerLoggued());
			// An empty login is used when no server is logged in, so getLogin does not return null
			// in that case.
			this.setLogin(app.getServerLoggued() != null ? app.getServerLoggued().getUser_login() : "");
			this.setDefaultLanguage(app.getLanguage());
			this.AddHeader("Accept-Language", getDefaultLanguage());
			this.AddHeader("User-Agent",System.getProperty("http.agent"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void AddParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public void AddBodyParam(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Clears query and form-body parameters so the instance can be reused; headers and
	 * binaryBodyParam stay as they are.
	 */
	public void RemoveParams(){
		params.clear();
		bodyParams.clear();
	}
	public void AddHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Default content type for calls that don't name one; the header helpers send it as
	 * Content-Type.
	 */
	public String execute() throws Exception {
		return execute("application/json; charset=\"UTF-8\"");
	}

	/**
	 * Each case builds a differently shaped request from the same urlFull. GET puts params in the
	 * query. POST sends params as the form body on the bare URL. The GET_AND_* variants put params
	 * in the query and send bodyParams or binaryBodyParam as the body. An unlisted method type
	 * sends nothing and returns an empty string.
	 */
	public String execute(String contentype) throws Exception {

		String _url = urlFull;

		switch (this.methodHttpType) {
		case GET:

			URI uri = new URI(getUrlRequisition(_url));
			Log.i("DEBUG Welrelia URL", "xxx " + uri);

			HttpGet request = new HttpGet(uri);

			addToGetHeader(contentype, request);

			// modifyRequestToAcceptGzipResponse adds an Accept-Encoding gzip header; only this GET
			// branch asks for gzip, though the flag is also passed on to verifyResponseCode.
			if (isUseGZipEncoding()) {
				AndroidHttpClient.modifyRequestToAcceptGzipResponse(request);
			}

			// Turns off the "Expect: 100-continue" handshake, so the request goes out in one step
			// instead of waiting for an interim reply.
			request.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			return executeRequest(request);

		case POST:

			// Uses urlFull unchanged; params go into the form body below rather than the query
			// string.
			HttpPost requestPost = new HttpPost(_url);

			addToPostHeader(contentype, requestPost);

			requestPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			requestPost.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			return executeRequest(requestPost);

		case GET_AND_POST:

			URI uri2 = new URI(getUrlRequisition(_url));
			HttpPost requestPost2 = new HttpPost(uri2);

			addToPostHeader(contentype, requestPost2);

			requestPost2.setEntity(new UrlEncodedFormEntity(bodyParams,
					HTTP.UTF_8));

			requestPost2.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			return executeRequest(requestPost2);

		case GET_AND_BinaryPOST:

			URI uri3 = new URI(getUrlRequisition(_url));
			HttpPost requestPost3 = new HttpPost(uri3);

			addToPostHeader(contentype, requestPost3);

			requestPost3.setEntity(new ByteArrayEntity(binaryBodyParam));

			requestPost3.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			return executeRequest(requestPost3);

		case POST_:

			URI uri4 = new URI(getUrlRequisition(_url));
			HttpPost requestPost4 = new HttpPost(uri4);

			addToPostHeader(contentype, requestPost4);

			// The body is attached only when bytes were set, so this variant can also send a POST
			// with no entity.
			if (binaryBodyParam != null)
				requestPost4.setEntity(new ByteArrayEntity(binaryBodyParam));

			requestPost4.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			return executeRequest(requestPost4);

		case GET_AND_POST_WITHOUT_USE_EXPECT_CONTINUE_PARAM:

			URI uri5 = new URI(getUrlRequisition(_url));
			HttpPost requestPost5 = new HttpPost(uri5);

			addToPostHeader(contentype, requestPost5);

			// Same as GET_AND_POST except that the expect-continue parameter is left at the
			// client's default.
			requestPost5.setEntity(new UrlEncodedFormEntity(bodyParams,
					HTTP.UTF_8));

			return executeRequest(requestPost5);

		default:

			return "";
		}
	}

	/**
	 * Fetches a new consumer from the application on every call, so tokens set since the last
	 * request take effect. Custom tokens are used only when useAuthenticationDefault is false and
	 * both custom strings are non-null and non-empty. For example, an access token set with an
	 * empty private token falls back to the application's stored pair.
	 */
	public void processConsumer() throws Exception {
		ApplicationAction app = getApplication();

		consumer = app.getOauthComunication().getConsumerNew();

		if (this.getUseAuthenticationDefault() == false) {
			if ((this.getAuthenticationAccesToken() != null && !this.getAuthenticationAccesToken().equals(""))  &&
					(this.getAuthenticationPrivateToken() != null && !this.getAuthenticationPrivateToken().equals(""))) {
				consumer.setTokenWithSecret(this.getAuthenticationAccesToken(), this.getAuthenticationPrivateToken());
			} else {
				consumer.setTokenWithSecret(app.getTokenaccess(),
						app.getTokenaccessSecret());
			}

		} else {
			consumer.setTokenWithSecret(app.getTokenaccess(),
					app.getTokenaccessSecret());
		}
	}

	/**
	 * The connectivity check runs before the timer starts, so the logged duration covers signing,
	 * sending and response checking only.
	 */
	protected String executeRequest(HttpGet request) throws Exception {
		long initialTime = 0;
		try {

			if (!Functions.isConnected(context)) {
				throw new ProjectException(context.getString(R.string.notConnectedErrorMessage));
			}
			initialTime = System.currentTimeMillis();

			// Unlike the POST path, the client is created before signing; it is then cast back to
			// DefaultHttpClient to read the cookie store.
			HttpClient httpClient = new DefaultHttpClient();
			if (getAuthenticateService()) {
				processConsumer();
				consumer.sign(request);
			}
			HttpParams httpRequestParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpRequestParams,
					getTimeOut());// Set the connection timeout
			// Set the socket timeout
			HttpConnectionParams.setSoTimeout(httpRequestParams, getTimeOut());
			HttpResponse response = httpClient.execute(request);

			ApplicationAction app = this.getApplication();
			DefaultHttpClient r = (DefaultHttpClient) httpClient;
			List<Cookie> cookies = r.getCookieStore().getCookies();

			// The test runs on the string form of the whole cookie list, so any cookie whose text
			// contains JSESSIONIDSSO passes both checks. Only then are the cookies handed to the
			// application.
			if (cookies != null && cookies.size() > 0) {
				if ((cookies.toString().contains("JSESSIONID")) && cookies.toString().contains("JSESSIONIDSSO")) {
					app.setCookies(cookies);
				}

			}

			// The string result comes entirely from verifyResponseCode, which also receives the
			// catchErrorECM, gzip and ignoreNewResult flags. Here its fourth argument is true,
			// where the byte-stream path passes false.
			String result = Functions.verifyResponseCode(context, response, getCatchErrorECM(), true, isUseGZipEncoding(),
					isIgnoreNewResult());

			long finalTime = System.currentTimeMillis();
			Log.i("DEBUG Welrelia Tempo", "xxx " + request.getURI().toString()
					+ " :" + (finalTime - initialTime));
			return result;

		} catch (TimerException e) {
			throw e;
		} catch (ExpirationKeyException e) {
			throw e;
		} catch (TenantUnavailableException e) {
			throw e;
		} catch (WorkFlowException e) {
			throw e;
		} catch (ProjectException e) {
			throw e;
		} catch (Resources.NotFoundException e) {
			throw e;
		}
		catch (HttpHostConnectException e){
			throw new ProjectException(context.getString(R.string.hostConnectErrorMessage), e);
		}
		catch (SocketTimeoutException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (SocketException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (UnknownHostException e) {
			throw new ProjectException(context.getString(R.string.communicationNameServerErrorMessage), e);
		} catch (Exception e) {
			throw new ProjectException(context.getString(R.string.unexpectedError) +": "+e.getMessage(), e);
		} catch (Throwable e) {
			if (e instanceof OutOfMemoryError) {
				throw new ProjectException(context.getString(R.string.outOfMemoryErrorMessage), e);
			} else {
				throw new ProjectException(context.getString(R.string.unexpectedError) + ": "+ e.getMessage(), e);
			}
		}
	}

	/**
	 * Same flow as the GET overload, but it signs before creating the client and does not store
	 * cookies. A non-OOM Error is rethrown as a plain Exception rather than a ProjectException.
	 */
	private String executeRequest(HttpPost request) throws Exception {
		long initialTime = 0;
		try {

			if (!Functions.isConnected(context)) {
				throw new ProjectException(context.getString(R.string.notConnectedErrorMessage));
			}
			initialTime = System.currentTimeMillis();

			if (getAuthenticateService()) {
				processConsumer();
				consumer.sign(request);
			}

			HttpClient httpClient = new DefaultHttpClient();

			HttpParams httpRequestParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpRequestParams,
					getTimeOut());// Set the connection timeout
			// Set the socket timeout
			HttpConnectionParams.setSoTimeout(httpRequestParams, getTimeOut());

			HttpResponse response = httpClient.execute(request);

			String result = Functions.verifyResponseCode(context, response, getCatchErrorECM(), true, isUseGZipEncoding(),
					isIgnoreNewResult());

			long finalTime = System.currentTimeMillis();
			Log.i("DEBUG Welrelia Tempo", "xxx " + request.getURI().toString()
					+ " :" + (finalTime - initialTime));
			return result;

		} catch (TimerException e) {
			throw e;
		} catch (ExpirationKeyException e) {
			throw e;
		} catch (TenantUnavailableException e) {
			throw e;
		} catch (WorkFlowException e) {
			throw e;
		} catch (ProjectException e) {
			throw e;
		}
		catch (HttpHostConnectException e){
			throw new ProjectException(context.getString(R.string.hostConnectErrorMessage), e);
		}
		catch (SocketTimeoutException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (SocketException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (UnknownHostException e) {
			throw new ProjectException(context.getString(R.string.communicationNameServerErrorMessage), e);
		} catch (Exception e) {
			throw new ProjectException(context.getString(R.string.unexpectedError) +": "+e.getMessage(), e);
		} catch (Throwable e) {

			if (e instanceof OutOfMemoryError) {
				throw new ProjectException(context.getString(R.string.outOfMemoryErrorMessage), e);
			} else {
				throw new Exception(context.getString(R.string.unexpectedError) + ": "+ e.getMessage(), e);
			}
		}
	}

	/**
	 * Only the GET branch returns bytes: it reads the whole response entity into memory and
	 * returns the array. The headers are added with addHeader, so duplicates are kept, and
	 * Content-Type is always application/json whatever content type execute would use.
	 */
	public byte[] ExecuteImageStream() throws Exception {
		String url = urlFull;

		switch (this.methodHttpType) {
		case GET:
			URI uri = new URI(getUrlRequisition(url));
			HttpGet request = new HttpGet(uri);
			if (headers.size() > 0) {
				request.setHeader("Content-Type", "application/json");
				for (NameValuePair h : headers) {
					request.addHeader(h.getName(), h.getValue());
				}
			} else {
				request.setHeader("Content-Type", "application/json");
			}
			request.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			// Allows a redirect chain to revisit a URL it has already followed instead of failing
			// the request.
			request.getParams().setBooleanParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);

			HttpEntity embeddedEntity = executeRequestImageStream(request);
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			embeddedEntity.writeTo(ostream);
			byte bytes[] = ostream.toByteArray();

			ostream.close();
			return bytes;


		case POST:
			HttpPost requestPost = new HttpPost(url);

			if (headers.size() > 0) {
				requestPost.setHeader("Content-Type", "application/json");
				for (NameValuePair h : headers) {
					requestPost.addHeader(h.getName(), h.getValue());
				}
			} else {
				requestPost.setHeader("Content-Type", "application/json");
			}

			requestPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			requestPost.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			executeRequestImageStream(requestPost);

			break;

		default:
			break;
		}
		return null;
	}

	/**
	 * Returns the response entity without reading it, so the caller has to consume the stream.
	 * verifyResponseCode is called only for its checks here, and its string result is discarded.
	 */
	private HttpEntity executeRequestImageStream(HttpUriRequest request)
			throws Exception {
		long initialTime = 0;
		try {

			if (!Functions.isConnected(context)) {
				throw new ProjectException(context.getString(R.string.notConnectedErrorMessage));
			}
			initialTime = System.currentTimeMillis();

			if (getAuthenticateService()) {
				processConsumer();
				consumer.sign(request);
			}

			HttpClient httpClient = new DefaultHttpClient();

			HttpParams httpRequestParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpRequestParams,
					getTimeOut());// Set the connection timeout
			// Set the socket timeout
			HttpConnectionParams.setSoTimeout(httpRequestParams, getTimeOut());

			HttpResponse response = httpClient.execute(request);

			Functions.verifyResponseCode(context, response, getCatchErrorECM(), false, isUseGZipEncoding(),
					isIgnoreNewResult());

			long finalTime = System.currentTimeMillis();
			Log.i("DEBUG Welrelia Tempo", "xxx " + request.getURI().toString()
					+ " :" + (finalTime - initialTime));
			return response.getEntity();

		} catch (TimerException e) {
			throw e;
		} catch (ExpirationKeyException e) {
			throw e;
		} catch (TenantUnavailableException e) {
			throw e;
		} catch (WorkFlowException e) {
			throw e;
		} catch (ProjectException e) {
			throw e;
		}
		catch (HttpHostConnectException e){
			throw new ProjectException(context.getString(R.string.hostConnectErrorMessage), e);
		}
		catch (SocketTimeoutException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (SocketException e) {
			throw new ProjectException(context.getString(R.string.timeoutErrorMessage), e);
		} catch (UnknownHostException e) {
			throw new ProjectException(context.getString(R.string.communicationNameServerErrorMessage), e);
		} catch (Exception e) {
			throw new ProjectException(context.getString(R.string.unexpectedError )+": "+ e.getMessage(), e);
		} catch (Throwable e) {
			if (e instanceof OutOfMemoryError) {
				throw new ProjectException(context.getString(R.string.outOfMemoryErrorMessage), e);
			} else {
				throw new Exception(context.getString(R.string.unexpectedError) + ": "+ e.getMessage(), e);
			}
		}
	}

	private String getUrlRequisition(String url) throws Exception {

		return url
				+ (url.contains("?") ? ("&" + URLEncodedUtils.format(params,
						HTTP.UTF_8)).trim().length() > 1 ? "&"
						+ URLEncodedUtils.format(params, HTTP.UTF_8) : ""
						: ("?" + URLEncodedUtils.format(params, HTTP.UTF_8))
								.trim().length() > 1 ? "?"
								+ URLEncodedUtils.format(params, HTTP.UTF_8)
								: "");
	}

	/**
	 * An Activity context is resolved through its Application; any other context goes through
	 * getApplicationContext. Either way the object is cast to ApplicationAction, so an application
	 * class that doesn't implement it throws ClassCastException.
	 */
	public ApplicationAction getApplication() {

		if (context instanceof Activity) {
			return (ApplicationAction) ((Activity) context).getApplication();
		} else {
			return (ApplicationAction) context.getApplicationContext();
		}
	}

	/**
	 * Lets a caller sign its own GET without sending it; it refreshes the consumer the same way
	 * the execute paths do.
	 */
	public void signRequisition(HttpGet request) throws Exception {

		processConsumer();

		this.getConsumer().sign(request);
	}

	/**
	 * Content-Type is added first, then each stored header is set with setHeader, which replaces
	 * any earlier header of that name. A stored Content-Type therefore overrides contentype, and
	 * when a name repeats in the list only the last value is sent.
	 */
	private void addToGetHeader(String contentype, HttpGet request) {
		if (headers.size() > 0) {
			request.addHeader("Content-Type", contentype);
			for (NameValuePair h : headers) {
				request.setHeader(h.getName(), h.getValue());
			}
		} else {
			request.setHeader("Content-Type", contentype);
		}
	}

	/**
	 * Same header rules as addToGetHeader, applied to POST requests.
	 */
	private void addToPostHeader(String contentype, HttpPost request) {
		if (headers.size() > 0) {
			request.addHeader("Content-Type", contentype);
			for (NameValuePair h : headers) {
				request.setHeader(h.getName(), h.getValue());
			}
		} else {
			request.setHeader("Content-Type", contentype);
		}
	}

	/**
	 * Stores the array reference as given; later changes to the caller's array are sent with the
	 * request.
	 */
	public void AddBinaryBodyParam(byte[] toByteArrayEntity) {
		binaryBodyParam = toByteArrayEntity;
	}

	public Boolean getAuthenticateService() {
		return authenticateService;
	}

	public String getAuthenticationAccesToken() {
		return AuthenticationAccesToken;
	}

	public String getAuthenticationPrivateToken() {
		return AuthenticationPrivateToken;
	}

	public long getCacheTime() {
		return cacheTime;
	}

	public Boolean getCatchErrorECM() {
		return catchErrorECM;
	}

	public OAuthConsumer getConsumer() {
		return consumer;
	}

	public String getContentType() {
		return contentType;
	}

	public String getCustomControlParam() {
		return customControlParam;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public String getDocumentExtension() {
		return documentExtension;
	}

	public String getHost() {
		return host;
	}

	public String getImageExtension() {
		return imageExtension;
	}

	public String getLogin() {
		return login;
	}

	public MethodHttpType getMethodHttpType() {
		return methodHttpType;
	}

	public MethodType getMethodType() {
		return methodType;
	}

	public String getNameCustomArchive() {
		return nameCustomArchive;
	}

	public String getNameUrlCustom() {
		return nameUrlCustom;
	}

	public ArrayList<NameValuePair> getParams() {
		return params;
	}

	public String getPathCustomSaveCache() {
		return pathCustomSaveCache;
	}

	public String getReturnJson() {
		return returnJson;
	}

	public ServerInformation getServerInformation() {
		return serverInformation;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public String getUrlFull() {
		return urlFull;
	}

	public Boolean getUseAuthenticationDefault() {
		return useAuthenticationDefault;
	}

	public boolean isCritical() {
		return isCritical;
	}

	public boolean isIgnoreNewResult() {
		return ignoreNewResult;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public boolean isUseGZipEncoding() {
		return useGZipEncoding;
	}

	public boolean isVerifyFileDate() {
		return verifyFileDate;
	}

	public void setAuthenticateService(Boolean authenticateService) {
		this.authenticateService = authenticateService;
	}

	public void setAuthenticationAccesToken(String authenticationAccesToken) {
		AuthenticationAccesToken = authenticationAccesToken;
	}

	public void setAuthenticationPrivateToken(String authenticationPrivateToken) {
		AuthenticationPrivateToken = authenticationPrivateToken;
	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setCatchErrorECM(Boolean catchErrorECM) {
		this.catchErrorECM = catchErrorECM;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCritical(boolean isCritical) {
		this.isCritical = isCritical;
	}

	public void setCustomControlParam(String customControlParam) {
		this.customControlParam = customControlParam;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public void setDocumentExtension(String documentExtension) {
		this.documentExtension = documentExtension;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setIgnoreNewResult(boolean ignoreNewResult) {
		this.ignoreNewResult = ignoreNewResult;
	}

	public void setImageExtension(String imageExtension) {
		this.imageExtension = imageExtension;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setMethodHttpType(MethodHttpType methodHttpType) {
		this.methodHttpType = methodHttpType;
	}

	public void setMethodType(MethodType methodType) {
		this.methodType = methodType;
	}

	public void setNameCustomArchive(String nameCustomArchive) {
		this.nameCustomArchive = nameCustomArchive;
	}

	public void setNameUrlCustom(String nameUrlCustom) {
		this.nameUrlCustom = nameUrlCustom;
	}

	/**
	 * Replaces the list object, so parameters added earlier through AddParam are dropped and later
	 * AddParam calls write into the caller's list.
	 */
	public void setParams(ArrayList<NameValuePair> params) {
		this.params = params;
	}

	public void setPathCustomSaveCache(String pathCustomSaveCache) {
		this.pathCustomSaveCache = pathCustomSaveCache;
	}

	public void setReturnJson(String returnJson) {
		this.returnJson = returnJson;
	}

	public void setServerInformation(ServerInformation serverInformation) {
		this.serverInformation = serverInformation;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setUrlFull(String url) {
		this.urlFull = url;
	}

	public void setUseAuthenticationDefault(Boolean useAuthenticationDefault) {
		this.useAuthenticationDefault = useAuthenticationDefault;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public void setUseGZipEncoding(boolean useGZipEncoding) {
		this.useGZipEncoding = useGZipEncoding;
	}

	public void setVerifyFileDate(boolean verifyFileDate) {
		this.verifyFileDate = verifyFileDate;
	}

}
