/*
 * Static helpers shared by the SDK's networking, cache and image code; the class keeps no state,
 * so calls can come in any order. Its main path turns an Apache HttpResponse into either a body
 * string or a typed exception. verifyResponseCode reads the status, uses convertStreamToString to
 * read the body, and uses convertErrorFromRequest to pull a server message out of JSON error
 * bodies. Other helpers load files as bitmaps, streams or byte arrays, pick a bitmap downsampling
 * factor, strip URLs into host and path-safe forms, and list or delete cache directories under the
 * path from CacheManager.getDirToClear. Each hasX version check returns true.
 */
package br.com.welrelia.fluiglib.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.util.Log;

import br.com.welrelia.fluiglib.R;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.exceptions.ECMException;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.StoreException;
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException;
import br.com.welrelia.fluiglib.core.exceptions.TimerException;
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException;
import br.com.welrelia.fluiglib.core.rests.json.MessageReturn;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class Functions {
	
	public static boolean hasFroyo() {
		return true;
	}
	
	public static boolean hasGingerbread() {
		return true;
	}
	
	public static boolean hasHoneycomb() {
		return true;
	}
	
	public static boolean hasHoneycombMR1() {
		return true;
	}
	
	public static boolean hasIceCreamSandwich() {
		return true;
	}
	
	public static boolean hasJellyBean() {
		return true;
	}
	
	public static boolean hasKitKat() {
		return true;
	}
	
	public static boolean hasLOLLIPOP() {
		return true;
	}
	
	/**
	 * XOR is its own inverse, so calling this again on the output with the same key restores the
	 * input, and the output has the message's length. An empty key makes i % kl throw
	 * ArithmeticException as soon as the message has a character.
	 */
	public static String xorString(String message, String key) {
		char[] keys = key.toCharArray();
		char[] mesg = message.toCharArray();

		int ml = mesg.length;
		int kl = keys.length;

		StringBuilder newmsg = new StringBuilder();

		// each character is XORed with the key, which repeats as needed
		for (int i = 0; i < ml; i++) {				
			newmsg.append((char) (mesg[i] ^ keys[i % kl]));
		}
		return newmsg.toString();
	}
	
	/**
	 * Reports true only when an active network exists and is connected. A null active network
	 * means offline, and any exception is logged and reported as not connected.
	 */
	public static boolean isConnected(Context context) {
        try {
           
            ConnectivityManager e = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = e.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        } catch (Exception e) {
        	e.printStackTrace();
            return false;
        }
    }

	/**
	 * Maps an HTTP response to a result: 200 gives the body, or an empty string when returnBody is
	 * false. Every other status becomes a typed exception whose message comes from string
	 * resources or from the server's error body, so callers can branch on the exception type.
	 */
	public static String verifyResponseCode(Context context, HttpResponse resp,
			Boolean isWorkflow, boolean returnBody, boolean isGranted, boolean isProcessAtt) throws TimerException, ExpirationKeyException, IOException,
			WorkFlowException, ProjectException, ECMException, TenantUnavailableException, Resources.NotFoundException {
		int statusCode = resp.getStatusLine().getStatusCode();	
		
		Log.d("ResponseMessage", resp.getStatusLine().getReasonPhrase());
		
		if (statusCode == HttpStatus.SC_OK) {
			String response = "";
			if (returnBody) {
				response = convertStreamToString(resp, isGranted);
				// Process attachment calls get the raw body, without the envelope unwrapping
				// below.
				if(isProcessAtt){
					return response;
				}
				// A body containing both words is treated as an envelope and replaced by its
				// "content" field, and a parse failure keeps the raw body. A null body from
				// convertStreamToString makes indexOf throw inside this try, so null is returned.
				try {
					if (response.indexOf("content") != -1 && response.indexOf("message") != -1) {
						JSONObject obj = new JSONObject(response);
						response = obj.get("content").toString();
					}
				} catch (Exception e) {
				}
			}
			return response;
		} else {
			
			if(statusCode == HttpStatus.SC_NO_CONTENT){
				throw new ProjectException(context.getString(R.string.errorMessage204));
			}else if(statusCode == HttpStatus.SC_MOVED_TEMPORARILY){
				// A 302 is only accepted for calls that read no body; with returnBody set it is an
				// unexpected error.
				if (returnBody) {
					throw new ProjectException(context.getString(R.string.unexpectedError)+": "+statusCode);
				}
				// The DownloadStatus header tells a download that is still loading from one that
				// is scheduled. Both are reported as WorkFlowException, with different messages.
				if(resp.getFirstHeader("DownloadStatus") != null){
					String response = "";
					if(resp.getFirstHeader("DownloadStatus").getValue().equals("loading")){
						response = context.getString(R.string.documentDownloadingError302);
					}else{
						response = context.getString(R.string.documentDownloadingAgendedError302);
					}
					throw new WorkFlowException(response);
				}else{
					throw new ProjectException(context.getString(R.string.unexpectedError)+": "+statusCode);
				}
			}else if(statusCode == HttpStatus.SC_SERVICE_UNAVAILABLE){
				throw new ProjectException(context.getString(R.string.errorMessage503));
			}else if(statusCode == HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED){
				throw new ProjectException(context.getString(R.string.errorMessage505));
			} else if (statusCode == HttpStatus.SC_BAD_REQUEST) {
				// 400 and 401 carry no message, so callers tell them apart only by exception type.
				throw new TimerException("");
			} else if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
				throw new ExpirationKeyException("");
			} else if (statusCode == HttpStatus.SC_FORBIDDEN) {
				String response = convertStreamToString(resp, isGranted);
				// jsonException stays true only when convertErrorFromRequest succeeds, and then
				// the server's own message is thrown. Any other 403 body means the tenant is
				// unavailable.
				boolean jsonException = true;
				try {
					response = Functions.convertErrorFromRequest(response);
				} catch (Exception e) {
					e.printStackTrace();
					jsonException = false;
				}	
				if(jsonException){
					throw new WorkFlowException(response);
				}
				throw new TenantUnavailableException(context.getString(R.string.errorMessage403));
			} else if (statusCode == HttpStatus.SC_NOT_FOUND) {
				throw new Resources.NotFoundException(
						context.getString(R.string.errorMessage404));
			} else {
				// For any other status a parsed server message wins; otherwise the raw body text
				// is searched.
				String response = convertStreamToString(resp, isGranted);
				boolean jsonException = true;
				try {
					response = Functions.convertErrorFromRequest(response);
				} catch (Exception e) {
					e.printStackTrace();
					jsonException = false;
				}
				if (jsonException) {
					throw new WorkFlowException(response);
				} else {
					// Workflow calls use the raw body as the exception message.
					if(isWorkflow){
						throw new WorkFlowException(response);
					}else if(response.indexOf("\"errorCode\":" + 505) != -1){
						throw new ProjectException(context.getString(R.string.errorMessage505));
					}else if(response.indexOf("\"errorCode\":" + 160) != -1){
						throw new ProjectException(context.getString(R.string.errorMessage160));
					}else if (response.indexOf("\"errorCode\":" + 183) != -1) {
						throw new ProjectException(context.getString(R.string.errorMessage183));
					} else if (response.indexOf("\"errorCode\":" + 268) != -1) {
						throw new ProjectException(context.getString(R.string.errorMessage268));
					} else if (response.indexOf("\"errorCode\":" + 269) != -1) {
						throw new ProjectException(context.getString(R.string.errorMessage269));
					} else if (response.indexOf("\"errorCode\":" + 270) != -1) {
						throw new ProjectException(context.getString(R.string.errorMessage270));
					} else if(response.indexOf("FDNAccessDeniedException") != -1){
						throw new ProjectException(context.getString(R.string.errorMessage160));
					} else {
						throw new ProjectException(context.getString(R.string.errorMessage500));
					}
				}
			}
		}
	}

	/**
	 * Reads the whole entity as text. When isGranted is set it goes through getUngzippedContent,
	 * which unwraps gzip only when the entity declares that encoding. Each line is re-terminated
	 * with the platform separator, so a non-empty result ends with one.
	 */
	public static String convertStreamToString(HttpResponse resp, boolean isGranted) throws IOException {
		BufferedReader reader = null;
		if (isGranted) {
			HttpEntity entity = resp.getEntity();
			InputStream instream = AndroidHttpClient.getUngzippedContent(entity);
			reader = new BufferedReader(new InputStreamReader(instream), 8192);
		} else {
			InputStream instream = resp.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(instream), 8192);
		}
		StringBuffer sb = new StringBuffer("");
		String line = null;
		String newline = System.getProperty("line.separator");
		while ((line = reader.readLine()) != null) {
			sb.append(line + newline);
		}
		reader.close();

		String stringToCache = sb.toString();

		// A body whose text begins with "null", such as the JSON literal null, is reported as
		// null, so callers must handle a null return.
		if (stringToCache.startsWith("null")) {
			return null;
		}

		return stringToCache;
	}

	public static byte[] encodeBinaryToBase64(final byte[] bytes) throws Exception{
		return Base64.encodeBase64(bytes);
	}

	/**
	 * Returns null for a null path, a missing file, any read failure, or bytes that BitmapFactory
	 * can't decode.
	 */
	public static Bitmap getBitmap(String filePath) throws Exception {

		FileInputStream instream = null;
		BufferedInputStream bufferedInputStream = null;
		
		Bitmap bitmap = null;

		if (filePath != null) {
			try {
				File file = new File(filePath);
				if (!file.exists())
					return null;

				instream = new FileInputStream(file);
				bufferedInputStream = new BufferedInputStream(instream, 8192);
				// available() on a local file stream gives the remaining file size, so one read
				// fills the buffer with the whole file.
				int sizeFile = bufferedInputStream.available();
				byte[] decodedString = new byte[sizeFile];
				bufferedInputStream.read(decodedString);

				bitmap = BitmapFactory.decodeByteArray(decodedString, 0,decodedString.length);
				bufferedInputStream.close();
				instream.close();

			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				// OutOfMemoryError is absorbed, so an image too large to load yields null instead
				// of crashing the caller.
				System.gc();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Falls back to the resource dafaultImageRes when the path is null or the file gives no
	 * bitmap, but only if isDefaultImage is true. A null isDefaultImage throws
	 * NullPointerException when it is unboxed.
	 */
	public static Bitmap getBitmap(String filePath, Context context, Boolean isDefaultImage, int dafaultImageRes) throws Exception {
		Bitmap bitmap = null;
		if(filePath != null){
			Log.i("CACHE", filePath);
			bitmap = getBitmap(filePath);
			if(bitmap != null){
				return bitmap;
			}
		}
		if(isDefaultImage)
			return BitmapFactory.decodeResource(context.getResources(), dafaultImageRes);
		else 
			return null;
	}

	/**
	 * The returned stream is open and owned by the caller, who must close it. A missing file or a
	 * failure to open gives null instead of an exception.
	 */
	public static FileInputStream getFileInputStream(String filePath)
			throws Exception {

		FileInputStream instream = null;

		if (filePath != null) {
			try {
				File file = new File(filePath);
				if (!file.exists())
					return null;

				instream = new FileInputStream(file);

			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				System.gc();
			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}

		return instream;
	}

	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}
	
	public static String getBaseUrlServer(String urlServer){
		int paternURL = urlServer.indexOf("://");
		if(paternURL!=-1){
			urlServer = urlServer.substring(paternURL+3);
		}
		int paternWWW = urlServer.indexOf("www");
		if(paternWWW!=-1){
			urlServer = urlServer.substring(paternWWW+4);
		}
		return urlServer;
	}
	
	public static String getBaseUrlServerToPath(String urlServer){
		int paternURL = urlServer.indexOf("://");
		if(paternURL!=-1){
			urlServer = urlServer.substring(paternURL+3);
		}
		int paternWWW = urlServer.indexOf("www");
		if(paternWWW!=-1){
			urlServer = urlServer.substring(paternWWW+4);
		}
		// the port separator becomes "_" so the result can be used as a path
		paternWWW = urlServer.indexOf(":");
		if(paternWWW!=-1){
			urlServer = urlServer.substring(0, paternWWW)+"_"+urlServer.substring(paternWWW+1);
		}
		return urlServer;
	}
	/**
	 * Deletes depth first, children before the directory itself. A child whose absolute path
	 * contains "_process_data" is kept. File.delete fails on a non-empty directory, so every
	 * ancestor of a kept entry survives too. Delete results are not checked, and errors are
	 * logged, not thrown.
	 */
	public static void removeAllFiles(File mDir) {
		if (mDir.isDirectory()) {
			try {
				File[] childs = mDir.listFiles();
				for (File child : childs) {
					if(!child.getAbsolutePath().contains("_process_data")){
						removeAllFiles(child);
					}
				}
			} catch (Exception e) {
				Log.e("EXCLUIR FILES", e.getMessage());
			}
		}
		try {
			if(mDir.exists()){
				mDir.delete();
			}
		} catch (Exception e) {
			Log.e("EXCLUIR FILES", e.getMessage());
		}
	}
	
	/**
	 * Lists the cache subfolders to clear under CacheManager.getDirToClear. With a key, only the
	 * entry of that name counts: a directory adds its ten application paths, a plain file adds
	 * none, and no match gives an empty list. Without a key, every directory directly under the
	 * cache root adds its ten paths.
	 */
	public static ArrayList<String> getTemporaryListDir(String keyTemporaryDir, ConsumerSDK consumer)
			throws Exception {

		ArrayList<String> temporaryDir = new ArrayList<String>();

		if(keyTemporaryDir != null && !keyTemporaryDir.equals("")){
			String dir = CacheManager.getDirToClear(consumer);
			File dirServers = new File(dir);
			File[] listOfFiles = dirServers.listFiles();
			for (File file : listOfFiles) {
				if (file.getName().equals(keyTemporaryDir)) {
					if(file.isDirectory()){
						// Each path is the canonical directory path followed directly by the
						// application's path string; no separator is added here.
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathRest());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathImageCropped());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathImage());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathDocuments());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathDocumentsTemp());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathProcessOff());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathDocumentsWithAttachments());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathDocumentsWithAttachmentsTemp());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathHtmlDependency());
						temporaryDir.add(file.getCanonicalPath() + consumer.getApplication().getPathHtmlDependencyTemp());
					}
					return temporaryDir;
				}
			}
			return temporaryDir;
		}else{
			String dir = CacheManager.getDirToClear(consumer);
			File dirServers = new File(dir);
			File[] listOfFiles = dirServers.listFiles();
			for (File directory : listOfFiles) {
				if(directory.isDirectory()){
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathRest());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathImageCropped());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathImage());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathDocuments());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathDocumentsTemp());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathProcessOff());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathDocumentsWithAttachments());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathDocumentsWithAttachmentsTemp());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathHtmlDependency());
					temporaryDir.add(directory.getCanonicalPath() + consumer.getApplication().getPathHtmlDependencyTemp());
				}
			}
		}
		return temporaryDir;
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		return calculateInSampleSize(options, reqWidth, reqHeight, false);	
	}
	
	/**
	 * Picks a power-of-two factor from options.outWidth and options.outHeight, which must already
	 * be filled, usually by a decode with inJustDecodeBounds. Example: 4000x3000 requested at
	 * 1000x750 gets 2 from the loop. With setMinimum the factor keeps doubling while the pixel
	 * count divided by it exceeds twice the requested area of 1,500,000. 12,000,000/2 = 6,000,000
	 * gives 4, then 3,000,000 gives 8, and 1,500,000 stops it at 8.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int returnWidth, int returnHeight, boolean setMinimum) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // An image already within both limits returns 1, meaning no downsampling.
	    if (height > returnHeight || width > returnWidth) {

	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;

	        // largest power of two that keeps both half dimensions above the requested size
	        while ((halfHeight / inSampleSize) > returnHeight && (halfWidth / inSampleSize) > returnWidth) {
	            inSampleSize *= 2;
	        }
	        
	        if(setMinimum){
	        	long returnSize = (returnWidth * returnHeight * 2);
	        	long returnSizeSample = ((height * width)/inSampleSize);
	        	while(returnSizeSample > returnSize){
	        		inSampleSize = (inSampleSize * 2);
	        		returnSizeSample = returnSizeSample / 2;
	        	}
	        }
	    }


	    return inSampleSize;
	}
	
	/**
	 * Works like getFileInputStream, except that failures to open are rethrown as StoreException.
	 * A null path or a missing file still gives null, and the caller must close the stream.
	 */
	public static InputStream getInputStreamData(String filePath) throws Exception {

		FileInputStream instream = null;

		if (filePath != null) {
			try {
				File file = new File(filePath);
				if (!file.exists())
					return null;

				instream = new FileInputStream(file);

			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				System.gc();
				
				throw new StoreException(ex.getMessage());
			} catch (Exception ex) {
				
				throw new StoreException(ex.getMessage());

			}
		}

		return instream;
	}
	
	/**
	 * A null path reports false; a failure in the check is rethrown as StoreException.
	 */
	public static Boolean isDataFileExists(String filePath) throws Exception {

		Boolean isDataFile = false;
		
		if (filePath != null) {
			try {
				File file = new File(filePath);
				if (file.exists()) isDataFile=true;

			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				System.gc();
				
				throw new StoreException(ex.getMessage());
			} catch (Exception ex) {
				
				throw new StoreException(ex.getMessage());

			}
		}

		return isDataFile;
	}
	
	/**
	 * Sizes the buffer from available(), which on a local file is its length, and fills it with a
	 * single read.
	 */
	public static byte[] getFileBytesArray(File file) throws IOException {
		FileInputStream fileInputStream = new FileInputStream(file);
		byte[] bytes = new byte[fileInputStream.available()];
		fileInputStream.read(bytes);
		fileInputStream.close();
		return bytes;
	}
	
	/**
	 * Case-insensitive prefix test: result must start with word, so an empty word matches any
	 * result.
	 */
	public static boolean isMatchResult(String word, String result){
		word = word.toLowerCase();
		result = result.toLowerCase();
		return result.startsWith(word);
	}
	
	public static String getTenant(URI uri) throws Exception{
		if(uri.getScheme() == null) throw new Exception("Scheme not Found");
		if(uri.getHost() == null) throw new Exception("Host Not Found");
		String tenant = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1? ":" + uri.getPort() : "");
		return tenant;
	}
	
	public static String getHost(URI uri) throws Exception{
		String host = uri.getHost();
		return host;
	}
	
	/**
	 * Pulls a readable message from an error body, going by the raw text, not by its keys. With
	 * both "content" and "message" in the text, the top-level "message" field is itself JSON,
	 * mapped to MessageReturn for its message. With "success" and "message", the "message" field
	 * is returned as it is. Anything else throws, which verifyResponseCode treats as an
	 * unrecognised body.
	 */
	public static String convertErrorFromRequest(String text) throws Exception {
		Log.e("ConsumerSDK", "ConsumerSDK - " + text);
		if(text.indexOf("content") != -1 && text.indexOf("message") != -1){
			JSONObject obj = new JSONObject(text);
			text = obj.get("message").toString();
			MessageReturn bean = new Gson().fromJson(new JsonParser().parse(text), MessageReturn.class);
			return bean.getMessage();
		}else if(text.indexOf("success") != -1 && text.indexOf("message") != -1){
			JSONObject obj = new JSONObject(text);
			text = obj.get("message").toString();
			return text;
		}else{
			throw new Exception("");
			
		}
	}
	
	/**
	 * Takes the text after the last dot and ignores any query after "?": "report.pdf?v=2" gives
	 * "pdf". A name without a dot comes back whole, since lastIndexOf returns -1.
	 */
	public static String getExtension(String attachmentName){
		int index = attachmentName.indexOf("?");
		if(index != -1){
			String name = attachmentName.substring(0, index);
			return name.substring(name.lastIndexOf(".") + 1);
		}
		return attachmentName.substring(attachmentName.lastIndexOf(".") + 1);
	}
	
	public static void sessionExpired(Context context) throws ExpirationKeyException {

	}
	
	
	/**
	 * Serializes with a default Gson instance, so null fields are left out of the JSON.
	 */
	public static String serializeObject(Object object){
		return new Gson().toJson(object);
	}
	
	/**
	 * Changes and returns the same consumer. With stored server info it points the consumer at
	 * that URL and turns off default authentication in favour of the stored access and private
	 * tokens. With null it is returned unchanged.
	 */
	public static ConsumerSDK getConsumerWithTokens(ConsumerSDK consumer, ServerInformation dbServerInfo){		


		if (dbServerInfo != null) {
			consumer.setHost(dbServerInfo.getUrl());
			consumer.setUseAuthenticationDefault(false);
			consumer.setAuthenticationAccesToken(dbServerInfo.getAccess_token());
			consumer.setAuthenticationPrivateToken(dbServerInfo.getPrivate_token());
		}			
		return consumer;
	}
}
