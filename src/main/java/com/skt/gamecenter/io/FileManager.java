/*
 * Downloads images and files over HTTP on background threads, keeps downloaded bitmaps in a shared
 * cache keyed by URL, manages the app cache directory and private files, and uploads album images
 * as multipart POSTs. Each download method starts a worker thread that fetches through
 * getRemoteImages or getRemoteFile and posts a DownLoadImageStruct message back to this handler.
 * handleMessage runs on the handler's looper thread and puts the result in the cache, in an
 * ImageView or in the banner map. The cache lives in GameCenterInternal.downloadImageCache and is
 * shared by the static helpers and the worker threads, and URLs containing "/albumImg/" are kept
 * out of it. initFile must run before storageSize or deleteCacheDir, because both read the
 * pathCacheDir it sets.
 */
package com.skt.gamecenter.io;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.GameCenterInternal;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.dataset.DataSet;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.dataset.XMLParser;
import com.skt.gamecenter.exception.GeneralException;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.DownloadReceiver;
import com.skt.gamecenter.net.Packet;
import com.skt.gamecenter.net.UploadAlbumImageReceiver;
import com.skt.gamecenter.util.StringUtility;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class FileManager extends Handler{
	/**
	 * Taken from the GameCenterInternal singleton when the handler is built, and used by initFile
	 * and formatSize.
	 */
	Context context = GameCenterInternal.getInstance().getContext();
	public boolean getIsFile(String fileName) {
		return true;
	}
	
	/**
	 * Set by initFile to true when storageSize reports at least 1 MiB free. storageSize rounds
	 * down to whole MiB, so 900 KB free gives 0 and makes this false.
	 */
	public static boolean cacheSpace = true;

	/**
	 * @return boolean
	 */
	public static boolean compareCacheImage(String imgSrc) {
		// True only when the cache exists and is non-empty, the URL has at least 5 characters, and
		// the URL maps to a non-null bitmap.
		boolean isCache = false;
		if(GameCenterInternal.downloadImageCache != null && GameCenterInternal.downloadImageCache.size() > 0) {
			if(imgSrc != null && imgSrc.length() >= 5 && GameCenterInternal.downloadImageCache.get(imgSrc) != null){
				isCache=true;
			}
		}
		
		return isCache;
	}
	
	/**
	 * Cache IMG 조건을 판단
	 * @param imageUrl
	 * @return
	 */
	private boolean isAddToCache(String imageUrl) {
		// A URL containing "/albumImg/" is never cached, while any other URL may be. A null URL
		// throws NullPointerException here.
		if(imageUrl.indexOf("/albumImg/") != -1)
			return false;
		return true;
	}
	
	/**
	 * @return Bitmap
	 */
	public static Bitmap getCacheImage(String imgSrc) {
		// Returns null for a missing entry, for a URL shorter than 5 characters and for an empty
		// cache, so callers cannot tell these cases apart.
		Bitmap bitmap = null;
		if(GameCenterInternal.downloadImageCache != null && GameCenterInternal.downloadImageCache.size() > 0) {
			if(imgSrc != null && imgSrc.length() >= 5) {
				bitmap = GameCenterInternal.downloadImageCache.get(imgSrc);
			}
		}
		
		return bitmap;
	}

	/**
	 * Cache Image
	 * @param imgSrc
	 * @param bitmap
	 */
	public static void setCacheImage(String imgSrc, Bitmap bitmap) {
		// Unlike the getters, this does no null or length check, and it replaces any bitmap
		// already stored for the same URL.
		GameCenterInternal.downloadImageCache.put(imgSrc, bitmap);	
	}
	
	public static String IMG_DIR_LOGIN = "login";
	public static String IMG_DIR_MYTAB = "myTab";
	
	/**
	 * Null until initFile assigns the app's cache directory.
	 */
	public static File pathCacheDir;
	
	/**
	 * These codes travel in msg.what and select the branch in handleMessage.
	 */
	public static final int IMG_DOWNLOAD_COMPLETE = 1;
	public static final int FILE_DOWNLOAD_COMPLETE = 2;
	public static final int IMG_DOWNLOAD_COMPLETE_NOVIEW = 3;
	public static final int BANNER_IMG_DOWNLOAD_COMPLETE = 4;
	/**
	 * 이미지 비동기 방식 다운로드
	 * @param imgSrc
	 * @param imageView
	 */
	public void getDownLoadImage(final String imgSrc, final ImageView imageView) {
		
		// 캐쉬에 해당URL이미지  없을 시
		final String imgSrc2 = ImageGenerator.resetURLString(imgSrc);
		// The URL is first normalised by ImageGenerator.resetURLString, so the cache lookup, the
		// download and the cache key all use the same string.
		if(GameCenterInternal.downloadImageCache.get(imgSrc2) == null) {
			new Thread(new Runnable() {
				public void run() {
					DownLoadImageStruct obj = new DownLoadImageStruct();
					obj.mBitmap = getRemoteImages(imgSrc2);
					// A failed download sends no message, so the ImageView keeps whatever it
					// showed before.
					if(obj.mBitmap != null) {
						obj.mImageUrl = imgSrc2;
						obj.mImageView = imageView;
						
						// handleMessage puts the same entry again on the handler thread, which
						// only replaces it with the same bitmap.
						if (isAddToCache(imgSrc2))
							GameCenterInternal.downloadImageCache.put(imgSrc2, obj.mBitmap);
						
						// The view travels in the message so that setImageBitmap runs in
						// handleMessage on the handler's looper thread, not on this worker.
						Message msg = obtainMessage(IMG_DOWNLOAD_COMPLETE, obj);
						sendMessage(msg);
					}
				}
			}).start();
		} else {
			// A cache hit also reaches the view through a message and handleMessage, the same way
			// a fresh download does.
			new Thread(new Runnable() {
				public void run() {
					DownLoadImageStruct obj = new DownLoadImageStruct();
					obj.mBitmap = getCacheImage(imgSrc2);
					obj.mImageUrl = imgSrc2;
					obj.mImageView = imageView;
					
					Message msg = obtainMessage(IMG_DOWNLOAD_COMPLETE, obj);
					sendMessage(msg);
				}
			}).start();
		}
	}//void
	
	/**
	 * banner 이미지 미리 전부 다운로드
	 */
	public void loadBannerImage() {
		// Each key of the portrait and landscape banner maps is treated as an image URL and gets
		// its own download thread. The map values are not read here.
		@SuppressWarnings("unchecked")
		LinkedHashMap<String, String> bannerInfo = InternalAccessor.R().bannerInfo;
		
		@SuppressWarnings("unchecked")
		LinkedHashMap<String, String> bannerInfoLand = InternalAccessor.R().bannerInfoLand;
		
		// The banner map is replaced before any thread starts, so every result posted by these
		// threads lands in the new, empty map.
		InternalAccessor.R().bannerImage = new LinkedHashMap<String, Bitmap>();
		
		if(bannerInfo != null) {
			Iterator<String> i = bannerInfo.keySet().iterator();
			while (i.hasNext()){
				String imgUrl = i.next();
				getDownLoadBannerImage(imgUrl);
			}
			
		}
		
		if(bannerInfoLand != null) {
			Iterator<String> i = bannerInfoLand.keySet().iterator();
			while (i.hasNext()){
				String imgUrl = i.next();
				getDownLoadBannerImage(imgUrl);
			}
		}
	}
	/**
	 * 이미지 비동기 방식 다운로드
	 * @param imgSrc
	 */
	public void getDownLoadBannerImage(final String imgSrc) {
		
		// No cache lookup is done, so every call downloads. A failed download posts nothing, so
		// that URL never appears in bannerImage.
		new Thread(new Runnable() {
				public void run() {
					DownLoadImageStruct obj = new DownLoadImageStruct();
					obj.mImageUrl = imgSrc;
					obj.mBitmap = getRemoteImages(imgSrc);
					
					if(obj.mBitmap != null) {
						Message msg = obtainMessage(BANNER_IMG_DOWNLOAD_COMPLETE, obj);
						sendMessage(msg);
					}
				}
		}).start();
		
	}//void
	/**
	 * 이미지 비동기 방식 다운로드
	 * @param imgSrc
	 */
	public void getDownLoadImage(final String imgSrc) {
		
		// 캐쉬에 해당URL이미지  없을 시
		if(GameCenterInternal.downloadImageCache.get(imgSrc) == null) {
			// Unlike the ImageView overload, the URL is used as given, without resetURLString. The
			// result goes out as IMG_DOWNLOAD_COMPLETE_NOVIEW, so handleMessage only caches it.
			new Thread(new Runnable() {
				public void run() {
					DownLoadImageStruct obj = new DownLoadImageStruct();
					obj.mBitmap = getRemoteImages(imgSrc);
					obj.mImageUrl = imgSrc;
					
					if (isAddToCache(imgSrc))
						GameCenterInternal.downloadImageCache.put(imgSrc, obj.mBitmap);
					
					Message msg = obtainMessage(IMG_DOWNLOAD_COMPLETE_NOVIEW, obj);
					sendMessage(msg);
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				public void run() {
					DownLoadImageStruct obj = new DownLoadImageStruct();
					obj.mBitmap = getCacheImage(imgSrc);
					obj.mImageUrl = imgSrc;
					
					Message msg = obtainMessage(IMG_DOWNLOAD_COMPLETE_NOVIEW, obj);
					sendMessage(msg);
				}
			}).start();
		}
	}//void
	
	/**
	 * The receiver is called on the worker thread. It gets the bytes with codes "0000","0000", or
	 * null with "9999","9999" when getRemoteFile throws.
	 */
	public void getDownLoadFile(final DownloadReceiver dReceiver, final String fileUrl) {
		new Thread(new Runnable() {
			
			public void run() {
				DownLoadImageStruct obj = new DownLoadImageStruct();
				try {
					obj.mFileByte = getRemoteFile(fileUrl);
					dReceiver.onDownloadFinish(obj.mFileByte,"0000","0000");
				} catch (Exception e) {
					e.printStackTrace();
					dReceiver.onDownloadFinish(null,"9999","9999");
				}
				
				// handleMessage has no case for FILE_DOWNLOAD_COMPLETE and the struct holds no
				// bitmap, so this message changes nothing there.
				Message msg = obtainMessage(FILE_DOWNLOAD_COMPLETE, obj);
				sendMessage(msg);
			}
		}).start();
	}//void
	
	/**
	 * The bytes reach only the posted message. A failure is printed and leaves mFileByte null.
	 */
	public void getDownLoadFile(final String imgSrc) {
		new Thread(new Runnable() {
			public void run() {
				DownLoadImageStruct obj = new DownLoadImageStruct();
				try {
					obj.mFileByte = getRemoteFile(imgSrc);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Message msg = obtainMessage(FILE_DOWNLOAD_COMPLETE, obj);
				sendMessage(msg);
			}
		}).start();
	}//void

	@Override
	public void	dispatchMessage(Message msg) {
		// Delegates unchanged, so messages are routed as in a plain Handler and end up in
		// handleMessage.
		super.dispatchMessage(msg);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message this class sends carries a DownLoadImageStruct, and this cast relies on
		// that.
		DownLoadImageStruct dObj = (DownLoadImageStruct) msg.obj;
		
		if(dObj.mBitmap != null) {
			// Non-null bitmaps are cached here on the handler thread, except banner images and
			// album URLs. Banner images are stored only in bannerImage.
			if (isAddToCache(dObj.mImageUrl) && msg.what != BANNER_IMG_DOWNLOAD_COMPLETE)
				GameCenterInternal.downloadImageCache.put(dObj.mImageUrl, dObj.mBitmap);
		}
		
		switch(msg.what){
		case IMG_DOWNLOAD_COMPLETE:
			dObj.mImageView.setImageBitmap(dObj.mBitmap);
			dObj.mBitmap = dObj.mBitmap;
			break;
		case IMG_DOWNLOAD_COMPLETE_NOVIEW:
			dObj.mBitmap = dObj.mBitmap;
			break;			
		case BANNER_IMG_DOWNLOAD_COMPLETE:
			HashMap<String, Bitmap> bannerImage = InternalAccessor.R().bannerImage;
			// A banner that finishes while bannerImage is null is dropped.
			if(bannerImage != null) {
				bannerImage.put(dObj.mImageUrl, dObj.mBitmap);
			}
			break;	
		}
	}
	
	/**
	 * 로그인 정보를 수신한 후 해당 정보를 저장을 요청한다.
	 * @param setPath 파일명
	 * @param setData 저장할 데이터
	 * @param type
	 * @throws Exception
	 */
	public void saveLoginInfo(String setPath, String setData, int type) throws Exception {
		// Null or empty data writes nothing and leaves any existing file as it was.
		if(setData == null || setData.length() < 1) {
			return;
		}
		String strFileContents = null;
		// convertStreamToString decrypts with this same key constant, so readTextFile can read
		// back what is saved here.
		String key = "CHANGEME";
		strFileContents = StringUtility.encrypt(key, setData);
		
		byte[] writeDate = null;
		writeDate = strFileContents.getBytes();
		// file write
		  try {
			   // openFileOutput takes a file name inside app-private storage, not a path, and
			   // MODE_PRIVATE replaces the old contents. Any write error is swallowed, so the
			   // caller gets no sign of failure.
			   FileOutputStream fos =
			    GameCenter.getContext().openFileOutput(setPath,Context.MODE_PRIVATE);
			   fos.write(writeDate); // byte[] 저장
			   fos.close();
		  } 
		  catch (Exception e) {}
		
	}//void
	
	/**
	 * FileManager 초기화
	 */
	public void initFile() {
		// pathCacheDir must be set before storageSize, which reads it. The whole cache directory
		// is then wiped on every init, so files cached on disk earlier are gone.
		pathCacheDir = context.getCacheDir();
		if (this.storageSize() > 0)
			cacheSpace = true;
		else 
			cacheSpace = false;
		deleteCacheDir();
		
		pathCacheDir = context.getCacheDir();
	}//void
	
	public void deleteCacheDir() {
		// The recursive rmdir removes the directory itself along with its contents, and its result
		// is ignored.
		rmdir(pathCacheDir, true);
	}//void

	/**
	 * Free bytes equal available blocks times block size, computed as long and then cut to whole
	 * MiB. For example, 3000 blocks × 4096 bytes = 12,288,000 bytes, and dividing by 1,048,576
	 * gives 11.
	 */
	public int storageSize() {
		// Get a StatFs object for the path.
		StatFs stat = new StatFs(pathCacheDir.getPath());
		
		// Calculate size.
		long blockSize = stat.getBlockSize();
		// getAvailableBlocks counts only the blocks that apps may use, which is why this differs
		// from the free block count.
		long availableBlocks = stat.getAvailableBlocks();
		long storageSizes = availableBlocks * blockSize;
		String diskSize = formatSize(availableBlocks * blockSize);
		Log.i("GameCenter_Game_API", "storageSize() disksize = "+diskSize);
		Log.i("GameCenter_Game_API", "storageSize() storageSizes = "+storageSizes);
		
		if (storageSizes > 0)
			 storageSizes  = storageSizes / (1024 * 1024);
		Log.i("GameCenter_Game_API", "storageSize() storageSizes = "+storageSizes);
		return (int)storageSizes;
	}//int
	
	/**
	 * Used only to log a readable size, with units formatted by the platform for this context.
	 */
	private String formatSize(long size) {
		return Formatter.formatFileSize(context, size);
	}//String

	/**
	 * android raw resource 읽어오기
	 * @param activity
	 * @param resource
	 * @return String
	 * @throws Exception
	 */
	public static String getStringFromRawFile(Activity activity, int resource) throws Exception{
		// The text goes through convertStreamToString, so the raw resource must hold data
		// encrypted with the shared key, and the result comes back decrypted.
		Resources r = activity.getResources();
		InputStream is = r.openRawResource(resource);
		String result = convertStreamToString(is);
		try {
			is.close();
		}
		catch (Exception e) {
			
		}
		
		return result;
	}
	
	/**
	 * 각종 파일 읽기(InputStream -> String)
	 * @param is
	 * @return String
	 * @throws Exception
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		// The stream is read into memory one byte at a time. A read error is swallowed, so bytes
		// read before it are still decrypted as if they were the whole input, and the stream is
		// closed in the finally block either way.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			int i = is.read();
			while (i != -1) {
				baos.write(i);
				i = is.read();
			}
		}
		catch (Exception e) {
			
		}
		finally {
			try {
				is.close();
			}
			catch (Exception e) {
				
			}
		}
		
		String key = "CHANGEME";
		// The bytes are decoded as UTF-8 and then decrypted with the same key that saveLoginInfo
		// uses to encrypt.
		String decryptData = StringUtility.decrypt(key, baos.toString("utf-8"));
		return decryptData;
	}//String
	
	/**
	 * 각종 파일 읽기(InputStream -> String)
	 * @param is
	 * @return String
	 * @throws Exception
	 */
	public static String convertStreamToStringForSaveData(InputStream is) throws Exception {
		// Reads the same way as convertStreamToString but returns the UTF-8 text without
		// decrypting it. getRemoteFile uses this.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			int i = is.read();
			while (i != -1) {
				baos.write(i);
				i = is.read();
			}
		}
		catch (Exception e) {
			
		}
		finally {
			try {
				is.close();
			}
			catch (Exception e) {
				
			}
		}
		
		return baos.toString("utf-8");
	}//String
	
	/**
	 * Save File
	 * @param filepath
	 * @param text
	 * @throws Exception
	 */
	public static void writeTextFile(String filepath, String text) throws Exception {
		BufferedOutputStream bos = null;
		
		try {
	    	// This writes plain UTF-8 to a full filesystem path. readTextFile opens an app-private
	    	// file by name and decrypts it, so the two are not a matching pair.
	    	bos = new BufferedOutputStream(new FileOutputStream(filepath));
	    	bos.write(text.getBytes("utf-8"));
	    }
		finally {
			// bos is closed in the finally block even when the write fails, and the write
			// exception still reaches the caller.
			if (bos != null) bos.close();
		} 
	}//void
	
	/**
	 * Load File
	 * @param filepath
	 * @return String
	 * @throws Exception
	 */
	public static String readTextFile(String filepath) throws Exception {
		// Reads back a private file written by saveLoginInfo and decrypts it. A missing file makes
		// openFileInput throw FileNotFoundException to the caller.
		FileInputStream fis = GameCenter.getContext().openFileInput(filepath);
		return convertStreamToString(fis);
	}//String
	
	/*****************************************************************************************
	 *	::: 폴더 관련 ::: 
	 ****************************************************************************************/
	/**
	 * 폴더 생성
	 * @param path File path
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean mkdir(String path) {
		return mkdir(path, false);
	}//boolean
	
	/**
	 * 폴더 생성
	 * @param path File path
	 * @param isRecursive boolean 하위폴더까지 전부 생성여부를 설정
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean mkdir(String path, boolean isRecursive) {
		// A null or blank path returns false. Backslashes become slashes before the File is built.
		if (path != null) {
			path = path.trim();
			
			if (!path.equals("")) 
				return mkdir(new File(path.replace('\\', '/')), isRecursive);
		}
		
		return false;
	}//boolean
	
	/**
	 * 폴더 생성
	 * @param file File
	 * @param isRecursive boolean 하위폴더까지 전부 생성여부를 설정
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean mkdir(File file, boolean isRecursive) {
		// A path that already exists counts as success, even when it is a regular file.
		boolean result = false;
		
		if (file != null) {
			if (file.exists()) {
				result = true;
			}
			else {
				if (isRecursive) {
					String path = file.getPath();
					int index = path.indexOf("/");
					// The search skips the leading slash, so prefixes begin at the second slash.
					// For "/sdcard/x/y" the prefixes are "/sdcard" and "/sdcard/x", and then the
					// full path is made at the end.
					if (index != -1) index = path.indexOf("/", index + 1);
					
					while (index != -1) {
						if (mkdir(path.substring(0, index), false)) {
							// When the current slash is the last character, the prefix is the
							// whole directory, so the loop can stop with success.
							if (path.length() == index + 1) {
								result = true;
								break;
							}
						}
						else {
							// Any prefix that cannot be made stops the walk and leaves result
							// false. index stays set, so the final mkdir is skipped.
							break;
						}
						
						index = path.indexOf("/", index + 1);
					}
					
					// Reached with index -1 only after every prefix succeeded, and then the full
					// path itself is created.
					if (index == -1) result = mkdir(path, false);
				}
				else {
					result = file.mkdir();
				}
			}
		}
		
		return result;
	}//boolean
	
	/**
	 * 폴더 삭제
	 * @param path File path
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean rmdir(String path) {
		return rmdir(path, false);
	}//boolean
	
	/**
	 * 폴더 삭제
	 * @param path File path
	 * @param isRecursive boolean 하위폴더까지 전부 삭제여부를 설정
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean rmdir(String path, boolean isRecursive) {
		if (path != null) {
			path = path.trim();
			
			if (!path.equals("")) 
				return rmdir(new File(path.replace('\\', '/')), isRecursive);
		}
		
		return false;
	}//boolean
	
	/**
	 * 폴더 삭제
	 * @param file File
	 * @param isRecursive boolean 하위폴더까지 전부 삭제여부를 설정
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean rmdir(File file, boolean isRecursive) {
		// Only existing directories are handled, so a regular file or a missing path returns
		// false.
		boolean result = false;
		
		if (file != null) {
			if (file.exists() && !file.isFile()) {
				if (isRecursive) {
					boolean isSuccess = true;
					File[] files = file.listFiles();
					
					// Files are deleted and subdirectories removed depth-first. The first failure
					// stops the loop, and the directory is then left in place.
					for (int i = 0; i < files.length; i++) {
						if (files[i].isFile()) {
							isSuccess = files[i].delete();
						}
						else {
							isSuccess = rmdir(files[i], true);
						}
						
						if (!isSuccess) {
							break;
						}
					}
					
					if (isSuccess) result = file.delete();
				}
				else {
					// File.delete fails on a non-empty directory, so the non-recursive form only
					// removes empty ones.
					result = file.delete();
				}
			}
		}
		
		return result;
	}//boolean
	
	/*****************************************************************************************
	 *	::: 파일 관련 ::: 
	 ****************************************************************************************/
	/**
	 * 파일 삭제
	 * @param path File path
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean delete(String path) {
		if (path != null) {
			path = path.trim();
			
			if (!path.equals("")) 
				return delete(new File(path.replace('\\', '/')));
		}
		
		return false;
	}//boolean
	
	/**
	 * 파일 삭제
	 * @param file File
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean delete(File file) {
		// Deletes only an existing regular file and returns false for directories, missing files
		// and null.
		return (file != null && file.exists() && !file.isDirectory()) ? file.delete() : false;
	}//boolean
	
	/*****************************************************************************************
	 *	::: 기타 ::: 
	 ****************************************************************************************/
	/**
	 * 파일 이동
	 * @param pathFrom
	 * @param pathTo
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean move(String pathFrom, String pathTo) {
		return move(pathFrom, pathTo, false);
	}//boolean
	
	/**
	 * 파일 이동
	 * @param pathFrom
	 * @param pathTo
	 * @param isMkdir boolean 없는 폴더 생성
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean move(String pathFrom, String pathTo, boolean isMkdir) {
		// A null or blank source or target returns false without touching the disk.
		boolean result = false;
		
		if (pathFrom != null) {
			pathFrom = pathFrom.trim();
			
			if (!pathFrom.equals("")) {
				if (pathTo != null) {
					pathTo = pathTo.trim();
					
					if (!pathTo.equals("")) 
						result = move(new File(pathFrom.replace('\\', '/')), pathTo.replace('\\', '/'), isMkdir);
				}
			}
		}
		
		return result;
	}//boolean
	
	/**
	 * 파일 이동
	 * @param file
	 * @param pathTo
	 * @param isMkDir boolean 없는 폴더 생성
	 * @return boolean Success: true, Fail: false
	 */
	public static boolean move(File file, String pathTo, boolean isMkDir) {
		// With isMkDir set, a trailing slash is trimmed and everything before the last slash is
		// created. For example, "/sdcard/a/b.png" creates "/sdcard/a". pathTo must then contain a
		// slash, since substring(0, -1) throws.
		boolean result = false;
		
		if (file != null && file.exists()) {
			if (isMkDir) {
				if (pathTo.endsWith("/")) {
					pathTo = pathTo.substring(0, pathTo.length() - 1);
				}
				
				boolean isSuccess = mkdir(pathTo.substring(0, pathTo.lastIndexOf("/")), true);
				
				if (!isSuccess) 
					return result;
			}
			
			File target = new File(pathTo);
			// renameTo returns false instead of throwing when the move cannot be done.
			result = file.renameTo(target);
		}

		return result;
	}
	
	/**
	 * 원격 서버의 이미지를 얻어오는 메소드 
	 * @param params
	 * @return Bitmap
	 */
	public static Bitmap getRemoteImages(String params) {
		// This is a blocking GET with a 10 second read timeout and belongs on a worker thread. A
		// non-200 status, an I/O error or undecodable data returns null. A malformed URL is an
		// IOException, so it also returns null.
		Log.i("GameCenter_Game_API", "getRemoteImages params = " + params);
		Bitmap bitmap = null;
		 try {
			 URL url = new URL(params);
			 HttpURLConnection httpConnection=(HttpURLConnection)url.openConnection();
			 httpConnection.setReadTimeout(10000);
			 if(httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
				 InputStream stream = httpConnection.getInputStream();
				 bitmap = BitmapFactory.decodeStream(stream);
				 stream.close();
			 }
		} catch (NullPointerException ne){
			ne.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * 원격 서버의 파일을을 얻어오는 메소드 
	 * @param params
	 * @return byte[]
	 * @throws Exception 
	 */
	public static byte[] getRemoteFile(String params) throws Exception {
		// The body is read as UTF-8 text and re-encoded with getBytes. A non-200 status or an
		// IOException leaves content null, and the final getBytes then throws
		// NullPointerException, which getDownLoadFile reports as 9999.
		Log.i("GameCenter_Game_API", "getRemoteFile params = " + params);
		String content = null;
		 try {
			 URL url = new URL(params);
			 HttpURLConnection httpConnection=(HttpURLConnection)url.openConnection();
			 httpConnection.setReadTimeout(10000);
			 if(httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
				 InputStream stream = httpConnection.getInputStream();
				 content = convertStreamToStringForSaveData(stream);
				 stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		 Log.i("GameCenter_Game_API", "getRemoteFile return String = " + content);
		 Log.i("GameCenter_Game_API", "getRemoteFile return String.getBytes() = " + content.getBytes());
		return content.getBytes();
	}
	
	/**
	 * Carries results from the worker threads to handleMessage. Image messages fill mBitmap and
	 * mImageUrl, IMG_DOWNLOAD_COMPLETE also fills mImageView, and file messages fill mFileByte.
	 */
	public class DownLoadImageStruct {
		public Bitmap mBitmap;
		public String mImageUrl;
		public ImageView mImageView;
		public Handler mHandler;
		public byte[] mFileByte;
		public byte[] mFileString;
	}
	
	/**
	 * 앨범이미지 업로드에 사용하는 구조체
	 *
	 */
	public class UplaodImageResultStruct {
		/**
		 * requestUploadAlbumImage fills these fields from the server's reply.
		 */
		public String mErrCode;
		public String mErrMessage;
		public String mImageOrigUrl;
	}
	
	/**
	 * 이미지 업로드 
	 * @param dReceiver
	 * @param image
	 */
	public void uploadAlbumImage(final UploadAlbumImageReceiver dReceiver, final Bitmap image) {
		// The receiver is called on the worker thread with the parsed result, or with
		// "9999","9999","" when the upload throws.
		Log.d("GameCenter_Game_API", "[FileManager.uploadAlbumImage]");
		new Thread(new Runnable() {
			
			public void run() {
				UplaodImageResultStruct obj = new UplaodImageResultStruct();
				
				try {
					requestUploadAlbumImage(image, obj);
					dReceiver.onAlbumImageUploadFinish(obj.mErrCode,obj.mErrMessage, obj.mImageOrigUrl);
				} catch (Exception e) {
					e.printStackTrace();
					dReceiver.onAlbumImageUploadFinish("9999","9999", "");
				}
			}
		}).start();
		
	}
	
	/**
	 * 앨범이미지 업로드 실행
	 * @param image
	 * @param obj
	 * @throws Exception
	 */
	public void requestUploadAlbumImage(Bitmap image, UplaodImageResultStruct obj) throws Exception{
		// Sends a multipart/form-data POST to the URL that Packet builds for interface 9. The
		// parts are the PNG under "saveImage" (named with the auto-login id), then token, userKey
		// and channelID, and the XML reply is parsed. The boundary includes the current time, so
		// it changes per request.
		Log.i("GameCenter_Game_API", "requestUploadAlbumImage");
		String twoHyphens = "--";
    	String boundary = "*****" + Long.toString(System.currentTimeMillis())+ "*****";
    	String fileName = GameCenter.getAutoLoginId();
    	String lineEnd = "\r\n";
    	
       try 
       { 
            String urlString = Packet.sendParameterBuilder(9);
            
            URL connectUrl = new URL(urlString);
    
            // Open a HTTP connection to the URL
            HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
    
            // Allow Inputs
            conn.setDoInput(true);
    
            // Allow Outputs
            conn.setDoOutput(true);
    
            // Don't use a cached copy.
            conn.setUseCaches(false);
    
            // Use a post method.
            conn.setRequestMethod("POST");
    
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+ boundary);
            
          
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not affect the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] buffer = bos.toByteArray();
    
            DataOutputStream dos = new DataOutputStream( 
            		conn.getOutputStream() );
            
            // Each part is a boundary line, its headers, a blank line, then the body followed by
            // CRLF.
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"saveImage\";filename=\"" + fileName +"\"" + lineEnd);
            dos.writeBytes("Content-Type: image/png" + lineEnd);
            dos.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);
 
            dos.writeBytes(lineEnd);
            
            dos.write(buffer, 0, buffer.length); 
   
            dos.writeBytes(lineEnd);
            
            
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"token\"" + lineEnd);
            dos.writeBytes("Content-Type: text/plain"+ lineEnd);
            
            dos.writeBytes(lineEnd);
            // writeBytes keeps only the low byte of each char, so token, user key and game id must
            // be ASCII.
            dos.writeBytes(InternalAccessor.R().getLoginToken());
            dos.writeBytes(lineEnd);
            
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"userKey\"" + lineEnd);
            dos.writeBytes("Content-Type: text/plain"+ lineEnd);
            
            dos.writeBytes(lineEnd);
            dos.writeBytes(InternalAccessor.R().getUserKey());
            dos.writeBytes(lineEnd);
          
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"channelID\"" + lineEnd);
            dos.writeBytes("Content-Type: text/plain"+ lineEnd);
            
            dos.writeBytes(lineEnd);
            dos.writeBytes(GameCenter.getGameId());
            dos.writeBytes(lineEnd);
           
            
            // send multipart form data necesssary after file data...
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
        
            // The body must be fully flushed before getInputStream sends the request and waits for
            // the reply.
            dos.flush();
            
            // HttpURLConnection throws IOException here for an error status such as 404, so that
            // case goes to the catch below.
            InputStream is = conn.getInputStream();
            // parseData returns null on parse failure, which makes the next line throw while
            // mErrCode is still null.
            ResponseValueData getValue = parseData(is);
            
            obj.mErrCode = getValue.getResCode();
            obj.mErrMessage = getValue.getResMsg();  
            
            
            String tmpUrl = getValue.getImageUrl();
            String indexStr1 = "|";
            obj.mImageOrigUrl = tmpUrl.substring(tmpUrl.indexOf(indexStr1)+1);
            	
            is.close();
       

            // close streams
            dos.close();
        }   catch (Exception e) { 
            // When mErrCode is already set, the exception is only logged, so the server's code and
            // message still reach the receiver, with mImageOrigUrl possibly null.
            Log.d("Test", "exception " + e.getMessage());
            // Without an answer from the server the caller reports 9999.
            if (obj.mErrCode == null) throw e;
        }
    } 
	 /**
     * @param is
     * @return ResponseValueData
     */
    private ResponseValueData parseData(InputStream is) {
    	// Parsing starts at the "message" tag and uses method name and index 9, the same interface
    	// used to build the upload URL. Any parse error returns null.
    	ResponseValueData result = null;

    	XMLParser parserXML = new XMLParser();
    	parserXML.setStartTagName("message");
    	
    	try {
    		// 파싱데이터 적재
    		DataSet dataSet = null;
    		dataSet = parserXML.parsingData(is,Packet.IF_METHOD_NAME[9], 9);
    	
    		// 후처리
    		result = new ResponseValueData(dataSet);
    	} catch (GeneralException e) {
    		e.printStackTrace();
    	} catch (XmlPullParserException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	return result;
    }
}
