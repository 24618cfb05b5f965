/*
 * Starts a system picker for content of a given MIME type and turns the returned URIs into local
 * file paths. openChooser checks that some activity handles ACTION_GET_CONTENT for the type, marks
 * the chooser busy and stores resolveLocal. The host activity must then pass its onActivityResult
 * arguments to handleActivityResult, which clears busy, resolves the URIs and stores them for
 * getPaths. The static helpers map document, content and file URIs to files through the storage,
 * downloads and media providers, reading the media DATA column where needed.
 */
package com.zentetra.yumi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens a chooser for picking content and resolves the chosen URIs to local files.
 */
@SuppressLint("NewApi")
public class ImageChooser {
	
	private Activity activity;
	private boolean resolveLocal;
	/**
	 * Set while a chooser is open, so a second openChooser returns false until
	 * handleActivityResult sees this request code.
	 */
	private boolean busy = false;
	/**
	 * Result of the last successful pick; cancelled or empty results leave it unchanged.
	 */
	private String[] paths;
	
	public ImageChooser(Activity activity) {
		this.activity = activity;
	}
	
	public boolean openChooser(String type) {
		return openChooser(type, null);
	}
	
	public boolean openChooser(String type, String chooserTitle) {
		return openChooser(type, chooserTitle, false);
	}
	
	public boolean openChooser(String type, String chooserTitle, boolean multi) {
		return openChooser(type, chooserTitle, multi, false);
	}
	
	public boolean openChooser(String type, String chooserTitle, boolean multi, boolean resolveLocal) {
		if (type == null || busy) {
			return false;
		}
		
		PackageManager pm = activity.getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_GET_CONTENT);
		testIntent.setType(type);
		
		// The chooser is launched and busy set only when at least one activity resolves the same
		// intent; otherwise nothing changes and false is returned.
		if (pm.queryIntentActivities(testIntent, PackageManager.GET_ACTIVITIES).size() > 0) {
			busy = true;
			this.resolveLocal = resolveLocal;
			
			// We have app(s) which can provide the content
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(type);
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			
			Intent chooser = Intent.createChooser(intent, chooserTitle);
			activity.startActivityForResult(chooser, 9973);
		} else {
			// No app can provide the content
			return false;
		}
		
		return true;
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 9973) {
			return false;
		}

		// Cleared before the result code is checked, so a cancelled pick also frees the chooser
		// for the next call.
		busy  = false;

		if (resultCode != Activity.RESULT_OK) {
			return false;
		}

		// If user choose a single item
		Uri single = data.getData();
		if (single != null) {
			paths = urisToPaths(activity, new Uri[] {single}, resolveLocal);
			return true;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// If user choose multiple items
			ClipData multiple = data.getClipData();
			if (multiple != null) {
				int count = multiple.getItemCount();
				if (count > 0) {
					Uri[] uris = new Uri[count];
					for (int i = 0; i < count; i++) {
						uris[i] = multiple.getItemAt(i).getUri();
					}

					paths = urisToPaths(activity, uris, resolveLocal);
					return true;
				}
			}
		}

		return false;
	}
	
	public String[] getPaths() {
		return paths;
	}
	
	// Utilities

	public static String[] urisToPaths(Context context, Uri[] uris, boolean resolveLocal) {
		File[] files = urisToFiles(context, uris, resolveLocal);

		// files can be shorter than uris because unresolvable entries are dropped, so paths[i]
		// need not match uris[i].
		int length = files.length;
		String[] paths = new String[length];

		for (int index = 0; index < length; index++) {
			paths[index] = files[index].getAbsolutePath();
		}

		return paths;
	}

	public static File[] urisToFiles(Context context, Uri[] uris, boolean resolveLocal) {
		ArrayList<File> result = new ArrayList<File>();
		
		for (Uri uri : uris) {
			File file = uriToFile(context, uri, resolveLocal);
			if (file != null) {
				result.add(file);
			}
		}
		
		File[] files = new File[result.size()];
		result.toArray(files);

		return files;
	}

	@SuppressLint("NewApi")
	public static File uriToFile(Context context, Uri uri, boolean resolveLocal) {
		if (uri == null) {
			return null;
		}

		File file = null;

		// Document URIs, from API 19, are dispatched on their provider authority; any other
		// authority leaves file null.
		boolean documentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri);
		if (documentUri) {
			String authority = uri.getAuthority();

			if ("com.android.externalstorage.documents".equals(authority)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				// Example: id "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", giving
				// the external storage directory plus "/DCIM/a.jpg"; ids for other volumes give
				// null.
				String[] split = documentId.split(":");
				String type = split[0];

				if ("primary".equals(type)) {
					String path = Environment.getExternalStorageDirectory() + "/" + split[1];
					file = pathToFile(path, resolveLocal);
				}

			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				// The document id is used as the numeric row id in the public downloads table. Other
				// ids, such as newer systems' "msf:12", leave file null.
				try {
					uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));

					String path = getDataColumn(context, uri);
					file = pathToFile(path, resolveLocal);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			} else if ("com.android.providers.media.documents".equals(authority)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				// Example: id "image:42" selects the images table and appends row 42 to its
				// content URI; types other than image, video or audio return null at once.
				String[] split = documentId.split(":");
				String type = split[0];

				Uri contentUri;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					return null;
				}

				uri = ContentUris.withAppendedId(contentUri, Long.parseLong(split[1]));

				String path = getDataColumn(context, uri);
				file = pathToFile(path, resolveLocal);
			}
		} else {
			// Content URIs are looked up through the DATA column and file URIs use their path;
			// other schemes give a null path and so a null file.
			String scheme = uri.getScheme();

			String path = null;
			if ("content".equals(scheme)) {
				path = getDataColumn(context, uri);
			} else if ("file".equals(scheme)) {
				path = uri.getPath();
			}

			file = pathToFile(path, resolveLocal);
		}

		return file;
	}

	public static File pathToFile(String path, boolean resolveLocal) {
		if (path == null) {
			return null;
		}

		try {
			File f = new File(path);
			// With resolveLocal, the file is made readable where possible and rejected with null
			// if it still cannot be read; without it the path is returned even if nothing exists
			// there.
			if (resolveLocal) {
				f.setReadable(true);

				if (!f.canRead()) {
					return null;
				}
			}
			return f.getAbsoluteFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public static String getDataColumn(Context context, Uri uri) {
		Cursor cursor = null;
		String column = MediaStore.MediaColumns.DATA;
		String[] projection = {
			column
		};

		try {
			ContentResolver resolver = context.getContentResolver();
			cursor = resolver.query(uri, projection, null, null, null);
			// Only the first row's DATA value is returned; no row, a null cursor or any exception
			// gives null, and the cursor is closed in every case.
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return null;
	}
	
}
