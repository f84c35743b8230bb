/*
 * Implements a disk cache under the app's external files directory for text responses, downloaded
 * images, documents and Java-serialized offline objects, naming each entry by a hex digest of its
 * request key. Most calls first build that key in getUrlRequisition, then resolve a base folder in
 * getDirToCache from the host and login (or a custom control parameter), and append a configured
 * sub-path and file name. Text getters either accept any cached file or only one younger than the
 * consumer's cache time in minutes, falling back to ConsumerSDK.execute and saving the reply.
 * Image getters download through ExecuteImageStream and may crop or rescale before writing. No
 * fields are kept, so every call rebuilds its paths from the ConsumerSDK and the only shared state
 * is the files on disk.
 */
package br.com.welrelia.fluiglib.core.cache;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.crypto.digests.SHA1Digest;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.WorkImageType;
import br.com.welrelia.fluiglib.core.exceptions.CacheException;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Return values of File.delete, mkdirs and createNewFile are discarded throughout, which is what
 * this suppression covers.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class CacheManager {

    /**
     * Parses the text from getStringData as a long after dropping its last character, so stored
     * text "1500" yields 150; null yields 0, and an empty string makes substring throw with index
     * -1.
     */
    public static long getDataLong(ConsumerSDK consumerSDK) throws Exception {
        long result = 0;
        // pega do cache
        String data = getStringData(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            // convertendo em long
            result = Long.parseLong(data.substring(0, data.length() - 1));
        }
        return result;
    }

    /**
     * True when the text contains "true" anywhere (so {"ok":true} counts) or equals exactly "1";
     * null or any other text gives false.
     */
    public static boolean getDataBoolean(ConsumerSDK consumerSDK)
            throws Exception {
        boolean result = false;
        // pega do cache
        String data = getStringData(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            if (data.contains("true") || data.equals("1")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Cache-only read: getStringDataCache never contacts the server and returns null when the file
     * is missing or its content looks empty.
     */
    public static String getDataCache(ConsumerSDK consumerSDK)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringDataCache(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * Same as getStringData: may hit the cache or the network depending on isUseCache and the
     * file's age.
     */
    public static String getData(ConsumerSDK consumerSDK) throws Exception {
        return getStringData(consumerSDK);
    }

    /**
     * Only forwards getStringData's result; the null check changes nothing, since null is returned
     * either way.
     */
    public static String getDataJSONObject(ConsumerSDK consumerSDK)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringData(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * Cache-only like getDataCache, reading the stored text regardless of its age.
     */
    public static String getDataJSONObjectCache(ConsumerSDK consumerSDK)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringDataCache(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * Identical in behaviour to getDataJSONObject; no JSON parsing happens here.
     */
    public static String getDataJSONArray(ConsumerSDK consumerSDK)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringData(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * With caching on, reads the stored response only if it is younger than the cache time,
     * otherwise calls the server; with caching off, always calls the server. Either server path
     * may also save the reply through getServerData.
     */
    public static String getStringData(ConsumerSDK consumerSDK) throws Exception {
        String result = "";
        // trabalhando com cache
        if (consumerSDK.isUseCache()) {
            // A CacheException (for example storage not writable) is logged and turned into null
            // so the request still goes to the network.
            try {
                result = getStringCache(consumerSDK);
            } catch (CacheException e) {
                log("Error get cache ### " + e.getMessage());
                result = null;
            }
            // verificando se está setado o teste para não gravar ou ler o
            // cache
            if (result == null || result.equals("") || result.equals("[]")
                    || (result.length() < 5) && result.contains("[]")) {
                // buscando no servidor os dados (execução pelo metodo de rede)
                log("get server ### " + consumerSDK.getUrlFull());
                // Refetches when the cached text is null, empty, exactly "[]", or shorter than
                // five chars and containing "[]"; for example "[]\n" (3 chars) counts as empty,
                // while "[1,2]" is kept.
                result = getServerData(consumerSDK);
            } else {
                // recebemos os dados corretos
                log("get local cache ### " + consumerSDK.getUrlFull());
            }

        } else {
            // buscando no servidor os dados (execução pelo metodo de rede)
            log("get server ### " + consumerSDK.getUrlFull());
            // Even with caching off, getServerData still writes the reply when getCacheTime is
            // positive, so a later cached read can find it.
            result = getServerData(consumerSDK);
        }

        return result;
    }

    /**
     * Chooses the execute overload by content type; getContentType must be non-null, since equals
     * is called on it directly.
     */
    private static String getServerData(ConsumerSDK consumerSDK) throws Exception {
        String result;
        if (consumerSDK.getContentType().equals("")) {
            result = consumerSDK.execute();
        } else {
            result = consumerSDK.execute(consumerSDK.getContentType());
        }
        // se tem cache de tempo estabelecido
        if (consumerSDK.getCacheTime() > 0) {
            // salvando cache
            log("Salva cache ### " + consumerSDK.getUrlFull());
            // Saving only happens for a positive cache time; a save failure is logged and the
            // fresh reply is still returned.
            try {
                saveStringCache(consumerSDK, result);
            } catch (CacheException e) {
                log("Error Save cache ### " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns a cached image file path if one exists; on a miss it downloads, stores, and returns
     * what saveDataCache returns, which is the image directory without a file name. When caching
     * is on, an existing file older than the cache time is deleted and downloaded again.
     */
    public static String getImagePath(ConsumerSDK consumerSDK, WorkImageType type)
            throws Exception {
        String result = "";

        // verificando se esta usando ou nao o cache
        Boolean useCache = consumerSDK.isUseCache();

        String data = null;
        try {
            // Any file under the type's folder counts as a hit here regardless of age; freshness
            // is checked separately below.
            data = getDataCache(consumerSDK, type);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se contem dados ou se o cache expirou
        // buscando no servidor os dados
        if (data == null) {
            // Network errors from the download are not caught and propagate to the caller.
            byte[] doc = getServerDoc(consumerSDK);

            // A CacheException while saving leaves result as the empty string.
            try {
                // salve dados no cache
                result = (saveDataCache(consumerSDK, doc, type));
            } catch (CacheException e) {
                log("Error Save cache ### " + e.getMessage());
            }
        } else {
            // recebemos os dados do cache
            result = (data);
            // verificando se o cache expirou
            if (useCache) {
                // readTextFile doubles as an age test here: it returns null when the file is older
                // than the cache time. With a 10-minute cache time (600000 ms), a file written 11
                // minutes ago is treated as expired; a cache time of 0 expires every file.
                try {
                    // verificando se há um arquivo expirado no cache
                    String expiredData = readTextFile(data,
                            minutesToMilliseconds(consumerSDK.getCacheTime()));
                    if (expiredData == null || expiredData.equals("")) {
                        // verificando se cache expirou
                        File file = new File(data);
                        // The stale file is removed before writing, although writeByteFile would
                        // also replace it.
                        if (file.exists()) {
                            file.delete();
                        }
                        byte[] doc = getServerDoc(consumerSDK);

                        // salve dados no cache
                        result = (saveDataCache(consumerSDK, doc, type));
                    }
                } catch (CacheException e) {
                    log("Error Save cache ### " + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Same flow as getImagePath, but a fresh download returns the full file path from
     * saveDataCacheFull, which for POST points at the cropped copy.
     */
    public static String getImagePathFull(ConsumerSDK consumerSDK, WorkImageType type)
            throws Exception {
        String result = "";

        // verificando se esta usando ou nao o cache
        Boolean useCache = consumerSDK.isUseCache();

        String data = null;
        try {
            data = getDataCache(consumerSDK, type);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se contem dados ou se o cache expirou
        // buscando no servidor os dados
        if (data == null) {
            byte[] doc = getServerDoc(consumerSDK);

            // saveDataCacheFull returns directory plus hashed name plus extension, matching the
            // shape of a cache hit.
            try {
                // salve dados no cache
                result = saveDataCacheFull(consumerSDK, doc, type);
            } catch (CacheException e) {
                log("Error Save cache ### " + e.getMessage());
            }
        } else {
            // recebemos os dados do cache
            result = (data);
            // verificando se o cache expirou
            if (useCache) {
                try {
                    // verificando se há um arquivo expirado no cache
                    String expiredData = readTextFile(data,
                            minutesToMilliseconds(consumerSDK.getCacheTime()));
                    if (expiredData == null || expiredData.equals("")) {
                        // verificando se cache expirou
                        File file = new File(data);
                        if (file.exists()) {
                            file.delete();
                        }
                        byte[] doc = getServerDoc(consumerSDK);

                        // salve dados no cache
                        result = (saveDataCacheFull(consumerSDK, doc, type));
                    }
                } catch (CacheException e) {
                    log("Error Save cache ### " + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Looks only at the local document cache and never downloads; a miss or a lookup error returns
     * the empty string.
     */
    public static String getDocumentPathFull(ConsumerSDK consumerSDK)
            throws Exception {
        String result = "";

        String data = null;
        try {
            data = getDataDocumentCache(consumerSDK);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }
        if (data == null) {
            return "";
        }
        result = data;
        return result;
    }

    /**
     * Reports whether this call downloaded and stored a new image: true after a miss with a
     * non-empty save result, or after replacing an expired file. A fresh hit, a hit with caching
     * off, or a failed save all return false.
     */
    public static Boolean getImagePathServer(ConsumerSDK consumerSDK, WorkImageType type)
            throws Exception {
        // verificando se esta usando ou nao o cache
        Boolean useCache = consumerSDK.isUseCache();

        String data = null;
        try {
            data = getDataCache(consumerSDK, type);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se contem dados ou se o cache expirou
        // buscando no servidor os dados
        if (data == null) {
            byte[] doc = getServerDoc(consumerSDK);
            String result = "";
            try {
                // salve dados no cache
                result = (saveDataCache(consumerSDK, doc, type));
            } catch (CacheException e) {
                log("Error Save cache ### " + e.getMessage());
            }
            // saveDataCache returns a directory path, so a non-empty result means the path lookup
            // and write call finished without a CacheException.
            if (!result.equals("")) {
                return true;
            }
        } else {
            // verificando se o cache expirou
            if (useCache) {
                try {
                    // verificando se há um arquivo expirado no cache
                    String expiredData = readTextFile(data,
                            minutesToMilliseconds(consumerSDK.getCacheTime()));
                    if (expiredData == null || expiredData.equals("")) {
                        // verificando se cache expirou
                        File file = new File(data);
                        if (file.exists()) {
                            file.delete();
                        }
                        byte[] doc = getServerDoc(consumerSDK);

                        // salve dados no cache
                        saveDataCache(consumerSDK, doc, type);
                        // True is returned once saveDataCache returns; write errors inside
                        // writeByteFile are swallowed and do not change this.
                        return true;
                    }
                } catch (CacheException e) {
                    log("Error Save cache ### " + e.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Single point where image bytes are fetched, shared by every image path getter.
     */
    private static byte[] getServerDoc(ConsumerSDK consumerSDK) throws Exception {
        // buscando no servidor os dados
        return consumerSDK.ExecuteImageStream();
    }

    /**
     * Public access to the raw download, with no caching involved.
     */
    public static byte[] getImageServer(ConsumerSDK consumerSDK)
            throws Exception {
        // buscando no servidor os dados (stream)
        return getServerDoc(consumerSDK);
    }

    /**
     * Only POST maps to the cropped-image folder; every other type uses the plain image folder.
     */
    public static String getDirDataCache(WorkImageType type, ConsumerSDK consumerSDK) throws CacheException {
        String result;
        if (type == WorkImageType.POST) {
            result = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImageCropped();
        } else {
            result = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImage();
        }
        return result;
    }

    /**
     * Builds the document path from the request key (hashed name plus document extension, or the
     * custom archive name) inside the documents folder or the custom save path, and returns it
     * only if the file exists.
     */
    private static String getDataDocumentCache(ConsumerSDK consumerSDK) throws CacheException {
        String result = null;
        try {
            // buscando com o custom caso exista
            String url = getUrlRequisition(consumerSDK);
            String urlArchive = getNameFileToCache(url) + consumerSDK.getDocumentExtension();
            urlArchive = getNameToSave(consumerSDK, urlArchive);

            String fileToCache = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathDocuments());
            fileToCache += urlArchive;
            File file = new File(fileToCache);
            if (file.exists()) {
                // When date checking is on and a server update time is known, a file modified
                // before that time is treated as missing: lastModified 1000 against server time
                // 2000 returns null.
                if (consumerSDK.isVerifyFileDate() && consumerSDK.getApplication().getServerLastUpdateServer() != null) {
                    long serverTime = consumerSDK.getApplication().getServerLastUpdateServer();
                    if (file.lastModified() < serverTime) {
                        result = null;
                    } else {
                        result = fileToCache;
                    }
                } else {
                    result = fileToCache;
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so callers see null exactly as for a missing file.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the path where a document should be written, creating its folder first; the file
     * itself is not checked or created. Any failure is rethrown as CacheException with the
     * original message.
     */
    public static String getPathDocumentCache(ConsumerSDK consumerSDK, Boolean showTemporaryPath) throws CacheException {
        try {
            // buscando com o CUSTOM, caso exista
            String url = getUrlRequisition(consumerSDK);
            String urlArchive = getNameFileToCache(url) + consumerSDK.getDocumentExtension();
            urlArchive = getNameToSave(consumerSDK, urlArchive);

            consumerSDK.getDocumentExtension();

            // The temporary branch always uses the temp documents folder and ignores the custom
            // save path.
            if (showTemporaryPath) {
                // cria o path
                File pathFile = new File(getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDocumentsTemp());
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }

                String fileToCache = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDocumentsTemp();
                fileToCache += urlArchive;
                return fileToCache;
            } else { // extensao documents
                // cria o path
                File pathFile = new File(getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathDocuments()));
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }

                String fileToCache = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathDocuments());
                fileToCache += urlArchive;
                return fileToCache;
            }
        } catch (Exception e) {
            throw new CacheException(e.getMessage());
        }
    }

    /**
     * A non-empty custom name is used verbatim as the request key; otherwise the key is the full
     * URL plus encoded parameters.
     */
    public static String getUrlRequisition(ConsumerSDK consumerSDK) throws CacheException {
        String url = consumerSDK.getNameUrlCustom();
        if (url == null || url.equals("")) {
            String params = "";
            // The query string is added only if the encoded parameters are non-empty: parameters
            // a=1 and b="x y" give "?a=1&b=x+y", while no parameters give just the URL.
            if (("?" + URLEncodedUtils.format(consumerSDK.getParams(), "UTF-8")).trim().length() > 1) {
                params = "?" + (URLEncodedUtils.format(consumerSDK.getParams(), "UTF-8"));
            }
            url = consumerSDK.getUrlFull() + params;
        }
        return url;
    }

    /**
     * Resolves the cached image file for this request and type and returns it only if it exists,
     * without any age check.
     */
    private static String getDataCache(ConsumerSDK consumerSDK, WorkImageType type)
            throws CacheException {
        String result = null;
        String url = getUrlRequisition(consumerSDK);
        String fileToCache;
        if (type == WorkImageType.POST) {
            fileToCache = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImageCropped() + getNameFileToCache(url)
                    + consumerSDK.getImageExtension();
        } else {
            fileToCache = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImage() + getNameFileToCache(url)
                    + consumerSDK.getImageExtension();
        }
        try {
            File file = new File(fileToCache);
            if (file.exists()) {
                result = fileToCache;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gives only the file name (hashed key plus image extension); the type argument does not
     * affect it.
     */
    private static String getDataCacheName(ConsumerSDK consumerSDK,
                                           WorkImageType type) throws CacheException {
        String result = null;
        String url = getUrlRequisition(consumerSDK);
        result = getNameFileToCache(url) + consumerSDK.getImageExtension();
        return result;
    }

    /**
     * Looks in the plain image folder, since NONE is not POST.
     */
    public static String getImagePathInCache(ConsumerSDK consumerSDK)
            throws CacheException {
        return getDataCache(consumerSDK, WorkImageType.NONE);
    }

    /**
     * Returns the cached document path, or null when it is absent or older than the server update
     * time.
     */
    public static String getDocPathInCache(ConsumerSDK consumerSDK)
            throws CacheException {
        return getDataDocumentCache(consumerSDK);
    }

    /**
     * POST looks in the cropped folder; any other type in the plain image folder.
     */
    public static String getImagePathInCache(ConsumerSDK consumerSDK,
                                             WorkImageType type) throws CacheException {
        return getDataCache(consumerSDK, type);
    }

    /**
     * The name is computed from the request key alone, so the file need not exist.
     */
    public static String getImagePathInCacheName(ConsumerSDK consumerSDK,
                                                 WorkImageType type) throws CacheException {
        return getDataCacheName(consumerSDK, type);
    }

    /**
     * Writes the downloaded bytes to disk and returns the plain image directory, not the file
     * path.
     */
    private static String saveDataCache(ConsumerSDK consumerSDK, byte[] image,
                                        WorkImageType type) throws Exception {

        String url = getUrlRequisition(consumerSDK);
        if (type == WorkImageType.POST) {
            // salva original cropada
            writeByteFile(
                    getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImageCropped(),
                    getNameFileToCache(url) + consumerSDK.getImageExtension(),
                    image,
                    type,
                    consumerSDK);
            // writeByteFile reassigns only its own copy of the array reference, so switching to
            // NONE makes the second write store the original downloaded bytes unchanged in the
            // plain folder.
            type = WorkImageType.NONE;
        }
        // For PROFILE this write stores the centre-cropped square; for POST and other types, the
        // unmodified bytes.
        String fileToCache = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImage();
        writeByteFile(fileToCache,
                getNameFileToCache(url) + consumerSDK.getImageExtension(),
                image, type, consumerSDK);
        return fileToCache;
    }

    /**
     * Same writes as saveDataCache, but returns the full file path: the cropped copy for POST,
     * otherwise the plain image file.
     */
    private static String saveDataCacheFull(ConsumerSDK consumerSDK, byte[] image,
                                            WorkImageType type) throws Exception {

        String fileCroped = "";
        String url = getUrlRequisition(consumerSDK);
        if (type == WorkImageType.POST) {
            // salva original cropada
            fileCroped = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImageCropped();
            writeByteFile(fileCroped,
                    getNameFileToCache(url) + consumerSDK.getImageExtension(),
                    image, type, consumerSDK);
            type = WorkImageType.NONE;
        }
        String fileToCache = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathImage();
        writeByteFile(fileToCache,
                getNameFileToCache(url) + consumerSDK.getImageExtension(),
                image, type, consumerSDK);
        // fileCroped is set only in the POST branch above, so this test picks which of the two
        // written files to report.
        if (fileCroped != null && !fileCroped.equals("")) {
            return fileCroped + getNameFileToCache(url) + consumerSDK.getImageExtension();
        } else {
            return fileToCache + getNameFileToCache(url) + consumerSDK.getImageExtension();
        }
    }

    /**
     * Reads the stored text response for this request only if it is younger than the cache time,
     * else null.
     */
    private static String getStringCache(ConsumerSDK consumerSDK) throws CacheException {
        String result = null;
        String url = getUrlRequisition(consumerSDK);
        result = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()) + getNameFileToCache(url)
                + consumerSDK.getDocumentExtension();
        result = readTextFile(result,
                minutesToMilliseconds(consumerSDK.getCacheTime()));
        return result;
    }

    /**
     * Per-host (or per-style) folder, created on demand.
     */
    public static String getDirToCache(ConsumerSDK consumerSDK) throws CacheException {
        return getDirToCache(false, consumerSDK);
    }

    /**
     * Root cache folder, shared by all hosts and logins, used when wiping everything.
     */
    public static String getDirToClear(ConsumerSDK consumerSDK) throws CacheException {
        return getDirToCache(true, consumerSDK);
    }

    /**
     * Builds external files dir plus pathRoot, then, unless searchParent is set, a subfolder
     * chosen by the consumer. The returned absolute path has no trailing separator, and callers
     * join sub-paths by plain concatenation. It throws CacheException when external storage is not
     * writable.
     */
    public static String getDirToCache(boolean searchParent, ConsumerSDK consumerSDK) throws CacheException {
        String result;
        if (Functions.isExternalStorageWritable()) {
            // pega a pasta staging do app
            File rootDir = ((Application) consumerSDK.getApplication()).getExternalFilesDir(null); // sdcard/android/data/PACKAGE/files

            // cria o path
            File pathFile = new File(rootDir, consumerSDK.getApplication().getPathRoot());

            /* cria uma pasta */
            if (!pathFile.exists()) {
                pathFile.mkdirs();

                // removendo no media - galeria
                File noMedia = new File(pathFile, ".nomedia");
                if (!noMedia.exists()) {
                    try {
                        noMedia.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String host;

            if (!searchParent) {
                try {
                    // A custom control parameter overrides host and login, so all consumers with
                    // the same parameter share one folder named pathStyleHash plus the parameter's
                    // hash.
                    if (consumerSDK.getCustomControlParam() != null && !consumerSDK.getCustomControlParam().equals("")) {
                        host = consumerSDK.getApplication().getPathStyleHash() +
                                getNameFileToCache(consumerSDK.getCustomControlParam());
                    } else {
                        // Falls back to the logged-in server URL when no host is set; the login,
                        // if present, becomes a further subfolder such as host/user.
                        host = consumerSDK.getHost() == null || consumerSDK.getHost().equals("") ? consumerSDK.getApplication().getServerLoggedUrl() : consumerSDK.getHost();
                        host = Functions.getBaseUrlServerToPath(host);
                        if (consumerSDK.getLogin() != null && !consumerSDK.getLogin().equals("")) {
                            host += "/" + consumerSDK.getLogin();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while naming the folder, including null values along the way,
                    // surfaces as the same "Error Storage" CacheException.
                    throw new CacheException("Error Storage");
                }

                // cria o path
                File file = new File(pathFile, host);

                /* cria uma pasta */
                if (!file.exists()) {
                    file.mkdirs();
                }
                result = file.getAbsolutePath();
            } else {
                result = pathFile.getAbsolutePath();
            }
        } else {
            throw new CacheException("Error Storage");
        }
        return result;
    }

    /**
     * Builds the same root as getDirToCache, then the given url and login as nested folders,
     * creating them; callers pass an already path-converted URL.
     */
    public static String getDirToCacheServer(String url, String login, ConsumerSDK consumerSDK) throws CacheException {
        String result;
        if (Functions.isExternalStorageWritable()) {
            // pega a pasta staging do app
            File rootDir = ((Application) consumerSDK.getApplication()).getExternalFilesDir(null); // sdcard/android/data/PACKAGE/files

            // cria o path
            File pathFile = new File(rootDir, consumerSDK.getApplication().getPathRoot());

            /* cria uma pasta */
            if (!pathFile.exists()) {
                pathFile.mkdirs();

                // removendo no media - galeria
                File noMedia = new File(pathFile, ".nomedia");
                if (!noMedia.exists()) {
                    try {
                        noMedia.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // cria o path
            File file = new File(pathFile, url + File.separator + login);

            /* cria uma pasta */
            if (!file.exists()) {
                // Only the final folder is created explicitly; mkdirs also makes any missing
                // parents.
                file.mkdirs();
            }
            result = file.getAbsolutePath();
        } else {
            throw new CacheException("Error Storage");
        }
        return result;
    }

    /**
     * Feeds the UTF-8 bytes of str to SHA1Digest and renders the result as lowercase hex, two
     * characters per byte, giving a file-system-safe name that is the same for equal input. A null
     * str throws NullPointerException.
     */
    public static String getNameFileToCache(String str) {
        SHA1Digest keccakDigest = new SHA1Digest();
        String toRet = "";
        try {
            byte[] bytesOfMessage = str.getBytes("UTF-8");
            keccakDigest.update(bytesOfMessage, 0,
                    str.getBytes("UTF-8").length);

            int digestSize = keccakDigest.getDigestSize();
            byte[] resBuf = new byte[digestSize];
            keccakDigest.doFinal(resBuf, 0);
            for (int i = 0; i < digestSize; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two,
                // preserving leading zeros: byte 0x0A gives 266 = "10a" -> "0a", and byte -1 gives
                // 511 = "1ff" -> "ff".
                toRet += Integer.toString((resBuf[i] & 0xff) + 0x100, 16)
                        .substring(1);
            }
        } catch (UnsupportedEncodingException e) {
            // nothing
        }
        return toRet;
    }

    /**
     * Writes to the same path that getStringCache and getStringCaches read, so the three must
     * build keys identically. Write errors are swallowed by writeTextFile.
     */
    private static void saveStringCache(ConsumerSDK consumerSDK, String data) throws CacheException {
        String url = getUrlRequisition(consumerSDK);
        writeTextFile(getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()),
                getNameFileToCache(url) + consumerSDK.getDocumentExtension(),
                data);
    }

    /**
     * Lê o arquivo somente se ele existir e tiver sido modificado dentro do tempo de cache informado
     */
    private static String readTextFile(String filePath, long cacheTime) throws CacheException {
        // Age is measured as now minus lastModified in milliseconds and must be strictly below
        // cacheTime.
        String content = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            // With cacheTime 900000 (15 minutes), a file written 14 minutes ago is read and one
            // written 16 minutes ago returns null; a missing file also returns null.
            if (file.exists() && new Date().getTime() - file.lastModified() < cacheTime) {
                fis = new FileInputStream(filePath);
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes);
                // Decodes with the platform default charset, matching writeTextFile, which encodes
                // with data.getBytes().
                content = new String(bytes);
                fis.close();
            }
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
            throw new CacheException(e.getMessage());
        }
        return content;
    }

    /**
     * Replaces fileName under path with the text, creating folders as needed. Every exception is
     * printed and swallowed, so callers cannot tell that a write failed.
     */
    private static void writeTextFile(String path, String fileName, String data) {
        FileOutputStream fileOut = null;
        try {
            // cria o path
            File pathFile = new File(path);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // remove o arquivo anterior
            File file = new File(pathFile, fileName);
            // The old file is deleted first, so the append-mode stream below effectively starts
            // from an empty file.
            if (file.exists()) {
                file.delete();
                file = new File(pathFile, fileName);
            }
            fileOut = new FileOutputStream(file, true);
            fileOut.write(data.getBytes());
            fileOut.flush();
            fileOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Optionally transforms the image bytes by type, then writes them, replacing any existing
     * file. PROFILE crops to a centred square, POST scales to the screen's shorter side and limits
     * the height, and any other type is written as is. Transform errors are printed and the
     * original bytes are kept.
     */
    private static void writeByteFile(String path, String fileName, byte[] data, WorkImageType type,
                                      ConsumerSDK consumerSDK) {
        switch (type) {
            case PROFILE: {
                // recorta a imagem no centro para deixá-la quadrada
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds reads only width and height, without allocating
                // pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int height = options.outHeight;
                int width = options.outWidth;
                // Square images skip re-encoding and are stored byte for byte.
                if (height != width) {
                    int diff = width - height;
                    ByteArrayOutputStream out = null;
                    try {
                        Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Bitmap cropped;
                        if (diff > 0) {
                            // Landscape: a 400x300 image has diff 100, so a 300x300 window starts
                            // at x = 50.
                            cropped = Bitmap.createBitmap(original, diff / 2, 0, width - diff, height);
                        } else {
                            // Portrait: a 300x500 image gives inverse 200, so a 300x300 window
                            // starts at y = 100.
                            int inverse = diff * -1;
                            cropped = Bitmap.createBitmap(original, 0, inverse / 2, width, height - inverse);
                        }
                        out = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                        data = out.toByteArray();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            case POST: {
                // redimensiona para a largura da tela e limita a altura configurada
                int maxHeight = (int) consumerSDK.getApplication().getSizeImageHeight();
                Display display = ((WindowManager) ((Application) consumerSDK.getApplication())
                        .getSystemService("window")).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;
                // The shorter screen side is used as the target width in both orientations.
                int minSide = screenWidth < screenHeight ? screenWidth : screenHeight;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // The sample size comes from Functions.calculateInSampleSize, using the shorter
                // side and maxHeight as the bounds.
                options.inSampleSize = Functions.calculateInSampleSize(options, minSide, maxHeight, true);
                if (options.inSampleSize > 1) {
                    // While decoding only bounds, halves the sample size until the sampled image
                    // reaches maxHeight in height or the shorter side in width, so the later
                    // upscale starts from enough pixels.
                    while (true) {
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        if (options.outHeight >= maxHeight || options.outWidth >= minSide) {
                            break;
                        }
                        options.inSampleSize /= 2;
                    }
                }
                // The sample size settled above is kept for the real pixel decode.
                options.inJustDecodeBounds = false;
                Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                ByteArrayOutputStream out = null;
                try {
                    Bitmap scaled;
                    // Width becomes the shorter screen side and height scales by the same ratio:
                    // on a 1080x1920 screen a 540x720 bitmap gives ratio 2.0 and becomes
                    // 1080x1440.
                    if (screenWidth < screenHeight) {
                        double ratio = (double) screenWidth / (double) original.getWidth();
                        scaled = Bitmap.createScaledBitmap(original, screenWidth,
                                (int) (original.getHeight() * ratio), true);
                    } else {
                        double ratio = (double) screenHeight / (double) original.getWidth();
                        scaled = Bitmap.createScaledBitmap(original, screenHeight,
                                (int) (original.getHeight() * ratio), true);
                    }
                    Bitmap cropped;
                    // A scaled height up to maxHeight is kept whole; otherwise only the top
                    // maxHeight rows remain, so with maxHeight 800 the 1080x1440 bitmap becomes
                    // 1080x800.
                    if (scaled.getHeight() - maxHeight < 1) {
                        cropped = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight());
                    } else {
                        cropped = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), maxHeight);
                    }
                    out = new ByteArrayOutputStream();
                    // Stored as JPEG at quality 75, whatever the source format was.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    data = out.toByteArray();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        // Same replace-and-write steps as writeTextFile, with every failure printed and swallowed.
        FileOutputStream fileOut = null;
        try {
            // cria o path
            File pathFile = new File(path);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // remove o arquivo anterior
            File file = new File(pathFile, fileName);
            if (file.exists()) {
                file.delete();
                file = new File(pathFile, fileName);
            }
            fileOut = new FileOutputStream(file, true);
            fileOut.write(data);
            fileOut.flush();
            fileOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Deletes everything under the root cache folder for all hosts and logins. A failure to
     * resolve the folder is only logged.
     */
    public static void clearAllCache(final ConsumerSDK consumerSDK) {
        // run() is called directly rather than start(), so the deletion executes on the caller's
        // thread before this method returns.
        new Thread() {
            @Override
            public void run() {
                try {
                    File pathFile = new File(getDirToCache(true, consumerSDK));
                    Functions.removeAllFiles(pathFile);
                } catch (Exception e) {
                    log("Error delete cache ### " + e.getMessage());
                }
            }
        }.run();
    }

    /**
     * Removes the cache folder of one server and login; the url is converted with
     * getBaseUrlServerToPath first, as getDirToCache does for hosts.
     */
    public static void clearServerCache(final String url, final String login, final ConsumerSDK consumerSDK) {
        // As in clearAllCache, run() executes synchronously on the calling thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File pathFile = new File(getDirToCacheServer(Functions.getBaseUrlServerToPath(url), login, consumerSDK));
                    Functions.removeAllFiles(pathFile);
                } catch (Exception e) {
                    log("Error delete cache ### " + e.getMessage());
                }
            }
        }.run();
    }

    /**
     * Deletes each folder that Functions.getTemporaryListDir returns for this server; an exception
     * stops the loop, leaving later folders in place, and is only logged.
     */
    public static void clearTemporaryServerCache(final String url, final ConsumerSDK consumerSDK) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // pega todos os objetos serializados
                    File pathFile;
                    for (String dir : Functions.getTemporaryListDir(Functions.getBaseUrlServerToPath(url), consumerSDK)) {
                        // remove os serializados
                        pathFile = new File(dir);
                        Functions.removeAllFiles(pathFile);
                    }
                } catch (Exception e) {
                    log("Error delete cache ### " + e.getMessage());
                }
            }
        }.run();
    }

    /**
     * Recebe um rawObject para gravar em um arquivo,
     * Esse objeto rawObject precisa implementar a interface Serializable
     *
     * @return Retorna o nome do arquivo do salvo
     * @throws Exception
     */
    public static String saveDraftCache(String subPath, Object rawObject, String fileName,
                                        ConsumerSDK consumerSDK) throws Exception {
        // Serializes rawObject into the draft folder and returns just the file name, which
        // getDraft and deleteDraftCache take back.
        String result = null;
        // Pegamos o nome do arquivo caso não tenha sido informado
        String nameFile = getNameFileToCache(java.util.UUID.randomUUID().toString()) + ".ser";
        String filenameFull;
        if (fileName == null || fileName.equals("")) {
            filenameFull = nameFile;
        } else {
            filenameFull = fileName;
        }
        // subPath is appended with no separator, so a non-empty subPath must carry its own
        // separators to form a nested folder.
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDraft() + (subPath == null || subPath.equals("") ? "" : subPath);
        result = writeObjectFile(path, rawObject, filenameFull);
        return result;
    }

    /**
     * Same as saveDraftCache but in the offline users folder. The default name hashes
     * Date.toString(), which has one-second resolution, so two unnamed saves in the same second
     * get the same name and the later replaces the earlier.
     */
    public static String saveUserOfflineCache(String subPath, Object rawObject, String fileName,
                                              ConsumerSDK consumerSDK) throws Exception {
        String result = null;
        // Pegamos o nome do arquivo caso não tenha sido informado
        String nameFile = getNameFileToCache(new Date().toString()) + ".ser";
        String filenameFull;
        if (fileName == null || fileName.equals("")) {
            filenameFull = nameFile;
        } else {
            filenameFull = fileName;
        }
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathUsersOffline() + (subPath == null || subPath.equals("") ? "" : subPath);
        result = writeObjectFile(path, rawObject, filenameFull);
        return result;
    }

    /**
     * Always uses the same name, hash of "favorites", so each save replaces the previous
     * favourites file; returns that file name.
     */
    public static String saveObjectFavoriteCache(Object rawObject, ConsumerSDK consumerSDK) throws Exception {
        String result = "";
        String filenameFull = getNameFileToCache("favorites") + ".ser";
        result = writeObjectFile(getDirToCache(consumerSDK) + "/favoriteCache/", rawObject, filenameFull);
        return result;
    }

    /**
     * Writes rawObject with Java serialization, so it must implement Serializable; otherwise
     * writeObject throws. Failures are rethrown as a plain Exception carrying only the message.
     * Returns the bare file name, not its path.
     */
    private static String writeObjectFile(String path, Object rawObject, String fileName) throws Exception {
        FileOutputStream fileOut = null;
        ObjectOutputStream out = null;
        try {
            // cria o path
            File pathFile = new File(path);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // remove o arquivo anterior
            File file = new File(pathFile, fileName);
            if (file.exists()) {
                // The existing file is removed first; a non-append stream would truncate it
                // anyway.
                file.delete();
            }
            fileOut = new FileOutputStream(file);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(rawObject);
            out.close();
            fileOut.close();
            return file.getName();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) {
                    out.close();
                }
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ignored) {
            }
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Deserializes one draft file and wraps it with its file name. The path is a plain
     * concatenation, so a non-empty subPath must end with a separator.
     */
    private static CustomObject getObjectFile(String subPath, String fileName, ConsumerSDK consumerSDK)
            throws Exception {
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDraft() + (subPath == null || subPath.equals("") ? "" : subPath) + fileName;
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(path);
            in = new ObjectInputStream(fileIn);
            Object result = in.readObject();
            CustomObject customO = new CustomObject();
            customO.setName(fileName);
            customO.setObject(result);
            in.close();
            return customO;
        } catch (Exception i) {
            i.printStackTrace();
            throw new Exception("Error: " + i.getMessage());
        }
    }

    /**
     * Same as getObjectFile but reads from the offline users folder.
     */
    private static CustomObject getUsersOfflineObjectFile(String subPath, String fileName, ConsumerSDK consumerSDK)
            throws Exception {
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathUsersOffline() + (subPath == null || subPath.equals("") ? "" : subPath) + fileName;
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(path);
            in = new ObjectInputStream(fileIn);
            Object result = in.readObject();
            CustomObject customO = new CustomObject();
            customO.setName(fileName);
            customO.setObject(result);
            in.close();
            return customO;
        } catch (Exception i) {
            i.printStackTrace();
            throw new Exception("Error: " + i.getMessage());
        }
    }

    /**
     * Same as getObjectFile but reads from the offline process folder.
     */
    private static CustomObject getProcessOffObjectFile(String subPath,
                                                        String fileName, ConsumerSDK consumerSDK) throws Exception {
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathProcessOff() + (subPath == null || subPath.equals("") ? "" : subPath) + fileName;
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(path);
            in = new ObjectInputStream(fileIn);
            Object result = in.readObject();
            CustomObject customO = new CustomObject();
            customO.setName(fileName);
            customO.setObject(result);
            in.close();
            return customO;
        } catch (Exception i) {
            i.printStackTrace();
            throw new Exception("Error: " + i.getMessage());
        }
    }

    /**
     * Pega todos as solicitações offlines do uusario logado
     *
     * @return Lista de CustomObject
     * @throws Exception
     */
    public static Collection<CustomObject> getListDrafts(String subPath, ConsumerSDK consumerSDK) throws Exception {
        // Null and empty subPath both become "", so the folder is just the draft root.
        subPath = (subPath == null || subPath.equals("") ? "" : subPath);
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDraft() + subPath;
        Collection<CustomObject> results = new ArrayList<CustomObject>();

        // pega pasta
        File teste = new File(path);
        if (teste.exists()) {
            File[] allPath = teste.listFiles();
            // Each file that fails to deserialize is printed and skipped, so the list holds only
            // readable drafts; a missing folder gives an empty list.
            for (File localPath : allPath) {
                try {
                    CustomObject df = getObjectFile(subPath, localPath.getName(), consumerSDK);
                    results.add(df);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }

    /**
     * Lists offline users the same way as getListDrafts, skipping unreadable files.
     */
    public static Collection<CustomObject> getListUsersOffline(String subPath, ConsumerSDK consumerSDK) throws Exception {
        subPath = (subPath == null || subPath.equals("") ? "" : subPath);
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathUsersOffline() + subPath;
        Collection<CustomObject> results = new ArrayList<CustomObject>();

        // pega pasta
        File teste = new File(path);
        if (teste.exists()) {
            File[] allPath = teste.listFiles();
            for (File localPath : allPath) {
                try {
                    CustomObject df = getUsersOfflineObjectFile(subPath, localPath.getName(), consumerSDK);
                    results.add(df);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }

    /**
     * Pega a solicitação offline do usuario logado
     *
     * @return Objeto customizado
     * @throws Exception
     */
    public static CustomObject getDraft(String subPath, String nameFile, ConsumerSDK consumerSDK)
            throws Exception {
        // Returns null when the folder or file does not exist; a file that exists but cannot be
        // read throws.
        CustomObject results = null;
        subPath = (subPath == null || subPath.equals("") ? "" : subPath);
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDraft() + subPath;

        // pega pasta
        File teste = new File(path);
        if (teste.exists()) {
            // File(teste, nameFile) adds a separator, while getObjectFile concatenates; the two
            // agree only when subPath is empty or ends with a separator.
            File localPath = new File(teste, nameFile);
            if (localPath.exists()) {
                results = getObjectFile(subPath, localPath.getName(), consumerSDK);
            }
        }
        return results;
    }

    /**
     * Pega o usuario offline gravado em cache
     *
     * @return Objeto customizado
     * @throws Exception
     */
    public static CustomObject getUserOffline(String subPath, String nameFile, ConsumerSDK consumerSDK) throws Exception {
        // Same lookup as getDraft, in the offline users folder.
        CustomObject results = null;
        subPath = (subPath == null || subPath.equals("") ? "" : subPath);
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathUsersOffline() + subPath;

        // pega pasta
        File teste = new File(path);
        if (teste.exists()) {
            File localPath = new File(teste, nameFile);
            if (localPath.exists()) {
                results = getUsersOfflineObjectFile(subPath, localPath.getName(), consumerSDK);
            }
        }
        return results;
    }

    /**
     * Pega todos os processos que deverão ser iniciados offline
     *
     * @return Lista de CustomObject
     * @throws Exception
     */
    public static Collection<CustomObject> getListProcessOff(String subPath, ConsumerSDK consumerSDK) throws Exception {
        // Lists all offline process files under the process folder plus subPath.
        subPath = (subPath == null || subPath.equals("") ? "" : subPath);
        String path = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathProcessOff() + subPath;
        Collection<CustomObject> results = new ArrayList<CustomObject>();

        File teste = new File(path);
        if (teste.exists()) {
            File[] allPath = teste.listFiles();
            for (File localPath : allPath) {
                // Unlike the draft and user lists there is no per-file catch, so one unreadable
                // file makes the whole call throw.
                CustomObject df = getProcessOffObjectFile(subPath, localPath.getName(), consumerSDK);
                results.add(df);
            }
        }
        return results;
    }

    /**
     * Remove o draft do path Draft
     *
     * @throws Exception
     */
    public static void deleteDraftCache(String subPath, String fileName, ConsumerSDK consumerSDK)
            throws Exception {
        // A null or empty file name makes the call a no-op, so the whole folder is never passed
        // for removal.
        if (fileName != null && !fileName.equals("")) {
            subPath = (subPath == null || subPath.equals("") ? "" : subPath);
            String pathDraft = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDraft() + subPath + fileName;
            File pathFileDraft = new File(pathDraft);
            Functions.removeAllFiles(pathFileDraft);
        }
    }

    /**
     * Same removal rule as deleteDraftCache, in the offline users folder.
     */
    public static void deleteUserOfflineCache(String subPath, String fileName, ConsumerSDK consumerSDK) throws Exception {
        if (fileName != null && !fileName.equals("")) {
            subPath = (subPath == null || subPath.equals("") ? "" : subPath);
            String pathUsersOff = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathUsersOffline() + subPath + fileName;
            File pathFileDraft = new File(pathUsersOff);
            Functions.removeAllFiles(pathFileDraft);
        }
    }

    /**
     * Same removal rule as deleteDraftCache, in the offline process folder.
     */
    public static void deleteProcessOffCache(String subPath, String fileName, ConsumerSDK consumerSDK) throws Exception {
        if (fileName != null && !fileName.equals("")) {
            subPath = (subPath == null || subPath.equals("") ? "" : subPath);
            String pathProcessOff = getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathProcessOff() + subPath + fileName;
            File pathFileDraft = new File(pathProcessOff);
            Functions.removeAllFiles(pathFileDraft);
        }
    }

    /**
     * Cache-only, like getDataCache.
     */
    public static String getDataJSONArrayCache(ConsumerSDK consumerSDK)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringDataCache(consumerSDK);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * Reads the stored response ignoring its age and never calls the server. The acceptance test
     * is the exact negation of getStringData's refetch test, so "[]" or "[]\n" give null while
     * "[1,2]" is returned.
     */
    public static String getStringDataCache(ConsumerSDK consumerSDK) throws Exception {
        String result = null;
        String data = null;
        try {
            data = getStringCaches(consumerSDK, true, true);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se está setado o teste para não gravar ou ler o cache
        if (data != null && !data.equals("") && !data.equals("[]")
                && (data.length() >= 5 || !data.contains("[]"))) {
            result = data;
            // recebemos os dados corretos
            log("get local cache ### " + consumerSDK.getUrlFull());
        }

        return result;
    }

    /**
     * local selects readTextFileCache, which ignores age; otherwise readTextFileServer applies the
     * cache time, with the cache flag passed as its ignoreCache argument. Both read the same file
     * path.
     */
    private static String getStringCaches(ConsumerSDK consumerSDK, boolean local, boolean cache) throws CacheException {
        String result = null;
        String url = getUrlRequisition(consumerSDK);
        if (local) {
            result = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()) +
                    getNameFileToCache(url) + consumerSDK.getDocumentExtension();
            result = readTextFileCache(result, minutesToMilliseconds(consumerSDK.getCacheTime()));
        } else {
            result = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()) +
                    getNameFileToCache(url) + consumerSDK.getDocumentExtension();
            result = readTextFileServer(result, minutesToMilliseconds(consumerSDK.getCacheTime()), cache);
        }
        return result;
    }

    /**
     * Lê o arquivo sem considerar o tempo de cache
     */
    private static String readTextFileCache(String filePath, long cacheTime) throws CacheException {
        // cacheTime is accepted but does not affect the result; an existing file is always read.
        String content = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                fis = new FileInputStream(filePath);
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes);
                content = new String(bytes);
                fis.close();
            }
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
            throw new CacheException(e.getMessage());
        }
        return content;
    }

    /**
     * ignoreCache true forces a server call; false lets a fresh cached copy within the cache time
     * be used.
     */
    public static String getDataJSONArrayServer(ConsumerSDK consumerSDK, boolean ignoreCache)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringDataServer(consumerSDK, ignoreCache);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * With isOffline set, a usable cached copy yields the literal "CACHE" instead of its content.
     */
    public static String getDataJSONArrayServer(ConsumerSDK consumerSDK, boolean ignoreCache, boolean isOffline)
            throws Exception {
        String result = null;
        // pega do cache
        String data = getStringDataServer(consumerSDK, ignoreCache, isOffline);
        // verificando se contem dados
        if (data != null) {
            result = data;
        }
        return result;
    }

    /**
     * Uses the timed read unless ignoreCache is set, then applies the same emptiness test as
     * getStringData. Server replies are saved regardless of the cache time.
     */
    public static String getStringDataServer(ConsumerSDK consumerSDK, boolean ignoreCache) throws Exception {
        String result = "";
        String data;
        try {
            data = getStringCaches(consumerSDK, false, ignoreCache);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se está setado o teste para não gravar ou ler o cache
        if (data == null || data.equals("") || data.equals("[]") || (data.length() < 5 && data.contains("[]"))) {
            // buscando no servidor os dados (execução pelo metodo de rede)
            log("get server ### " + consumerSDK.getUrlFull());
            // getServerDataCache saves any non-null reply, even with cache time 0.
            result = getServerDataCache(consumerSDK);
        } else {
            // recebemos os dados corretos
            log("get local cache ### " + consumerSDK.getUrlFull());
            result = data;
        }

        return result;
    }

    /**
     * Same as the two-argument overload except for the result on a cache hit.
     */
    public static String getStringDataServer(ConsumerSDK consumerSDK, boolean ignoreCache, boolean isOffline) throws Exception {
        String result = "";
        String data = null;
        try {
            data = getStringCaches(consumerSDK, false, ignoreCache);
        } catch (CacheException e) {
            log("Error get cache ### " + e.getMessage());
            data = null;
        }

        // verificando se está setado o teste para não gravar ou ler o cache
        if (data == null || data.equals("") || data.equals("[]") || (data.length() < 5 && data.contains("[]"))) {
            // buscando no servidor os dados (execução pelo metodo de rede)
            log("get server ### " + consumerSDK.getUrlFull());
            result = getServerDataCache(consumerSDK);
        } else {
            // recebemos os dados corretos
            if (isOffline) {
                // Signals that valid cached data exists without returning it.
                result = "CACHE";
            } else {
                Log.i("CACHE", "UTILIZOU CACHE");
                result = data;
            }
        }

        return result;
    }

    /**
     * Lê o arquivo somente quando o cache não é ignorado e ainda está dentro do tempo de cache
     */
    private static String readTextFileServer(String filePath, long cacheTime, boolean ignoreCache) throws CacheException {
        // Returns null when ignoreCache is true, the file is missing, or it is not younger than
        // cacheTime; only read errors become a CacheException.
        String content;
        try {
            File file = new File(filePath);
            if (file.exists() && !ignoreCache && new Date().getTime() - file.lastModified() < cacheTime) {
                FileInputStream fis = new FileInputStream(filePath);
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes);
                content = new String(bytes);
                fis.close();
            } else {
                content = null;
            }
        } catch (Exception e) {
            throw new CacheException(e.getMessage());
        }
        return content;
    }

    /**
     * Unlike getServerData, stores every non-null reply whatever the cache time. With cache time 0
     * the timed reads never accept it, but getStringDataCache, which ignores age, does.
     */
    private static String getServerDataCache(ConsumerSDK consumerSDK) throws Exception {
        String result;
        if (consumerSDK.getContentType().equals("")) {
            result = consumerSDK.execute();
        } else {
            result = consumerSDK.execute(consumerSDK.getContentType());
        }
        // salvando cache
        log("Salva cache ### " + consumerSDK.getUrlFull());
        if (result != null) {
            try {
                saveStringCache(consumerSDK, result);
            } catch (CacheException e) {
                log("Error Save cache ### " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Deletes the stored text response for this request so the next getStringData goes to the
     * server; cached images and documents are untouched.
     */
    public static void invalidateCache(ConsumerSDK consumerSDK) throws CacheException {
        String url = getUrlRequisition(consumerSDK);
        String filePath = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()) + getNameFileToCache(url)
                + consumerSDK.getDocumentExtension();
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the stored text response when the file exists, regardless of
     * age, else null.
     */
    public static String getStringPath(ConsumerSDK consumerSDK) throws CacheException {
        String result = null;

        String url = getUrlRequisition(consumerSDK);
        result = getDirToCache(consumerSDK) + getPathToSave(consumerSDK, consumerSDK.getApplication().getPathRest()) + getNameFileToCache(url) + consumerSDK.getDocumentExtension();
        result = getPathFileCache(result, minutesToMilliseconds(consumerSDK.getCacheTime()));

        return result;
    }

    /**
     * cacheTime does not affect the result; only existence is checked.
     */
    private static String getPathFileCache(String filePath, long cacheTime) throws CacheException {
        String content = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                content = file.getAbsolutePath();
            }
        } catch (Exception e) {
            throw new CacheException(e.getMessage());
        }
        return content;
    }

    /**
     * A non-empty custom save path replaces the default sub-path entirely; getPathCustomSaveCache
     * must not be null.
     */
    private static String getPathToSave(ConsumerSDK consumerSDK, String path) throws CacheException {
        String toReturn = path;
        if (!consumerSDK.getPathCustomSaveCache().equals("")) {
            toReturn = consumerSDK.getPathCustomSaveCache();
        }
        return toReturn;
    }

    /**
     * A non-empty custom archive name replaces the hashed name including its extension, so it must
     * carry its own extension.
     */
    private static String getNameToSave(ConsumerSDK consumerSDK, String archive) throws CacheException {
        String toReturn = archive;
        if (!consumerSDK.getNameCustomArchive().equals("")) {
            toReturn = consumerSDK.getNameCustomArchive();
        }
        return toReturn;
    }

    /**
     * Reads the whole file with the default charset, with no age check; a missing file returns
     * null and read errors become a CacheException.
     */
    public static String readTextFile(String filePath) throws CacheException {
        String content = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                fis = new FileInputStream(filePath);
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes);
                content = new String(bytes);
                fis.close();
            }
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
            throw new CacheException(e.getMessage());
        }
        return content;
    }

    /**
     * Writes at info level under a fixed tag, with a fixed prefix on each message.
     */
    private static void log(String valor) {
        Log.i("DEBUG Welrelia CACHE", " xxx " + valor);
    }

    /**
     * Only GLOBAL dependencies get a path; every other type returns the empty string.
     */
    public static String pathToStyleGuide(Context context,
                                          ServerInformation serverInformation, HtmlDependencyType type, String styleParam) throws CacheException {
        String result = "";
        if (type.equals(HtmlDependencyType.GLOBAL)) {
            // mudando o namespace para gravar um unico css
            ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
            // Setting the custom control parameter makes getDirToCache choose the folder by the
            // parameter's hash instead of host and login, so one style folder is shared for the
            // same styleParam.
            consumerSDK.setCustomControlParam(styleParam);
            // getDirToCache creates folders only up to the style hash; the style guide subfolder
            // named here is not created.
            String styleDir = getDirToCache(consumerSDK) + "/"
                    + ConstantsLibrary.FOLDER_STYLE_GUIDE;
            result = styleDir;
        }
        return result;
    }

    /**
     * Converts cache minutes to milliseconds for comparison with File.lastModified ages: 15
     * minutes gives 900000.
     */
    private static long minutesToMilliseconds(long minutes) {
        return minutes * 60000L;
    }
}
