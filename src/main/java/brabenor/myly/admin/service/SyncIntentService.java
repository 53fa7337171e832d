/*
 * Pulls a teacher's school data from a web service one category at a time, writes it into the
 * local database, and reports the outcome to the app's screens through local broadcasts. Each
 * request goes through sendRequest, which posts the last sync time stored for that endpoint. The
 * reply is a status envelope whose payload is Base64-encoded, gzipped JSON; decompressString
 * unpacks it, Gson parses it, and the matching save helpers pass the lists to DataBaseManager.
 * Base data runs first and can log the user out or wipe and restart the whole sync. Master data
 * follows, and a push message type in the extras may narrow the rest to a single category.
 */
package brabenor.myly.admin.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtaren.model.sync.LibraryItem;
import com.valtaren.model.sync.LibraryReceipt;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.gallery.GalleryDetail;
import brabenor.myly.admin.model.lib.LibraryResponse;
import brabenor.myly.admin.model.paymentReminder.PaymentReminder;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderClasses;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderDate;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderResponse;
import brabenor.myly.admin.model.sync.AdvertisementData;
import brabenor.myly.admin.model.sync.AssignmentData;
import brabenor.myly.admin.model.sync.AttendanceData;
import brabenor.myly.admin.model.sync.ClubData;
import brabenor.myly.admin.model.sync.EventData;
import brabenor.myly.admin.model.sync.GalleryData;
import brabenor.myly.admin.model.sync.GroupData;
import brabenor.myly.admin.model.sync.NewsletterData;
import brabenor.myly.admin.model.sync.NoticeData;
import brabenor.myly.admin.model.sync.SessionData;
import brabenor.myly.admin.model.sync.StaffAttendanceDetail;
import brabenor.myly.admin.model.sync.StaffMessageData;
import brabenor.myly.admin.model.sync.Subject;
import brabenor.myly.admin.model.sync.SubstitutionMessageData;
import brabenor.myly.admin.model.sync.SyncResponse;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisement;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisementAttachment;
import brabenor.myly.admin.model.sync.TeacherAppSyncBranch;
import brabenor.myly.admin.model.sync.TeacherAppSyncClassDatam;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmpProfile;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassAssociationHistory;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassassociation;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeStudentMigration;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployees;
import brabenor.myly.admin.model.sync.TeacherAppSyncParentMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncRoles;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessageAttachment;
import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseClasses;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseDetail;
import brabenor.myly.admin.model.sync.TeacherAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherAttentenceDetail;
import brabenor.myly.admin.model.sync.TeacherBaseData;
import brabenor.myly.admin.model.sync.TeacherEventDetailMaster;
import brabenor.myly.admin.model.sync.TeacherMasterData;
import brabenor.myly.admin.model.sync.TeacherMessageData;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseDetail;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetail;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetailimage;
import brabenor.myly.admin.model.sync.TeacherSyncParentMessageAttachment;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffFeatureAssociation;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageReply;
import brabenor.myly.admin.model.sync.TeacherVisionResponseDetail;
import brabenor.myly.admin.model.sync.TestReminderResponse;
import brabenor.myly.admin.model.sync.TimeTableData;
import brabenor.myly.admin.model.sync.TimeTableDetail;
import brabenor.myly.admin.model.testReminder.TestReminder;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IntentService handles start intents one at a time on its worker thread, so the sync fields below
 * belong to one intent at a time. The gallery download started at the end of each intent runs on
 * its own thread and can overlap the next intent.
 */
public class SyncIntentService extends IntentService {
	/**
	 * Extra key whose value says what a broadcast reports: "BaseDataUpdated" once base and master
	 * data are stored, or "Logout".
	 */
	public static final String EXTRA_ACTION_NAME = "brabenor.myly.admin.Action";
	/**
	 * Extra key for the push Bundle. Its "MessageType" entry decides which categories callNewApi
	 * syncs, and publishResults echoes the bundle back.
	 */
	public static final String EXTRA_BUNDLE = "data";
	/**
	 * Extra key for the teacher ID. callBaseData overwrites this value with the ID from
	 * PreferenceManager, and every other category call reads the stored ID directly.
	 */
	public static final String EXTRA_TEACHER_ID = "teacherId";
	/**
	 * hasError becomes true when a category request returns null, blank text or "Did not work!".
	 * Nothing in this class resets it.
	 */
	private boolean isCheckingMigration = false, hasError = false;
	/**
	 * File URI of the last local path chosen by downloadGalleryImage. It is set before the
	 * download starts, whether or not the download then succeeds.
	 */
	private Uri currentImage;
	/**
	 * Last sync time that sendRequest read for the endpoint it just called, with null turned into
	 * an empty string. callBaseData reads it right after its own request to tell a first sync
	 * (empty) from a later one.
	 */
	private String lastSynDateTime = "";
	/**
	 * Set when any save helper reports inserted rows during a run. It is sent in the result
	 * broadcast and cleared at the end of handleActionSync, so the next queued intent starts at
	 * false.
	 */
	private boolean hasNewMessage = false;

	/**
	 * Starts this service to sync all data for the given teacher. If the
	 * service is already performing a task this action will be queued.
	 */
	public static void startActionSync(Context context, String teacherId) {
		// This intent carries no bundle, so onHandleIntent substitutes an empty one and the full
		// category sync runs.
		Intent intent = new Intent(context, SyncIntentService.class);
		intent.putExtra(EXTRA_TEACHER_ID, teacherId);
		context.startService(intent);
	}

	/**
	 * Variant for push data: the bundle's MessageType can limit the sync to one category, and the
	 * same bundle comes back as pushBundle in the result broadcast.
	 */
	public static void startActionSync(Context context, Bundle extras) {
		Intent intent = new Intent(context, SyncIntentService.class);
		intent.putExtra(EXTRA_BUNDLE, extras);
		context.startService(intent);
	}

	/**
	 * IntentService uses this name for the worker thread it creates to run onHandleIntent.
	 */
	public SyncIntentService() {
		super("SyncIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing at all: no sync and no broadcast.
		if (intent != null) {
			final String teacherId = intent
					.getStringExtra(SyncIntentService.EXTRA_TEACHER_ID);
			// An empty Bundle replaces missing extras, so later code can call getString and
			// putBoolean without null checks. With no MessageType in it, callNewApi runs every
			// category.
			Bundle extras = intent.getBundleExtra(SyncIntentService.EXTRA_BUNDLE);
			if(null == extras) {
				extras = new Bundle();
			}
			handleActionSync(teacherId, extras);
		}
	}

	/**
	 * Handle the sync in the provided background thread with the provided
	 * parameters.
	 */
	private void handleActionSync(String teacherId, Bundle extras) {
		// Order matters. The sync fills the database, the broadcast reports its outcome, and only
		// then is the gallery table queried, so rows saved by this sync are already present when
		// images are chosen for download.
		callNewApi(teacherId, extras);
		publishResults(extras);
		// The image download runs on an AsyncTask thread. This method returns, and the next queued
		// intent may begin, while files are still being fetched.
		downloadGalleryImages();// download gallery image in background
		// Reset after the broadcast so the flag does not carry over into the next intent handled
		// by this same service instance.
		hasNewMessage = false;
	}

	/**
	 * Copies every row from getGalleryImages into a list, closes the cursor, and then downloads
	 * each image on a background thread. Because the cursor is closed first, it does not stay open
	 * across the slow network calls.
	 */
	private void downloadGalleryImages() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				DataBaseManager dataBaseManager = new DataBaseManager(
						getApplicationContext());

				Cursor cursor = dataBaseManager.getGalleryImages();
				if (cursor != null) {
					ArrayList<GalleryDetail> list = new ArrayList<GalleryDetail>(
							cursor.getCount());
					GalleryDetail data;
					// moveToFirst returns false on an empty cursor, so no gallery rows means an
					// empty list and no downloads.
					if (cursor.moveToFirst()) {
						do {
							data = new GalleryDetail();
							data.setGallaryDetailID(cursor.getInt(cursor
									.getColumnIndex("GallaryDetailID")));
							data.setGallaryImage(cursor.getString(cursor
									.getColumnIndex("GallaryImage")));
							list.add(data);
						} while (cursor.moveToNext());
					}
					cursor.close();
					// Images are handled one after another. Download and stream errors are caught
					// inside downloadGalleryImage, so such a failure on one image does not stop
					// the loop.
					for (GalleryDetail galIma : list) {
						downloadGalleryImage(dataBaseManager,
								galIma.getGallaryDetailID(),
								galIma.getGallaryImage());
					}
				}
				return null;
			}
		};
		task.execute();
	}

	/**
	 * Saves one gallery image under the public Downloads directory plus the R.string.AppFolder
	 * text, named after the last path segment of its URL, and then records that local path against
	 * the gallery row. A file that already exists is not fetched again, so the file system acts as
	 * the cache. For example, a URL ending in /gallery/42.jpg is stored as the Downloads path,
	 * then the AppFolder text, then 42.jpg.
	 */
	private void downloadGalleryImage(DataBaseManager dataBaseManager,
			int GallaryDetailID, String GallaryImage) {

		Log.e("downloadGalleryImage", GallaryImage);
		int count;
		String path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).toString()
				+ getString(R.string.AppFolder);
		// lastIndexOf returns -1 when the URL has no slash, so the start index becomes 0 and the
		// whole string is used as the file name.
		String fileName = GallaryImage.substring(
				GallaryImage.lastIndexOf("/") + 1, GallaryImage.length());

		// mkdirs also creates any missing parent directories, including the app folder that the
		// image file itself is written into.
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).toString()
				+ getString(R.string.AppFolder) + "Advertisement/");

		if (!folder.exists())
			folder.mkdirs();

		File file = new File(path + fileName);
		// Recorded before the existence check, so the field points at this image's path even when
		// the file is skipped or the download fails.
		currentImage = Uri.fromFile(file);
		if (!file.exists()) {
			// downloading code
			InputStream input = null;
			OutputStream output = null;

			try {
				// Rebuilding through the multi-argument URI constructor quotes characters that are
				// illegal in a URL. A path such as /img/my photo.jpg is requested as
				// /img/my%20photo.jpg. A string that cannot be parsed lands in the first catch,
				// and no file is created.
				URL url = new URL(GallaryImage);
				URI uri = new URI(url.getProtocol(), url.getUserInfo(),
						url.getHost(), url.getPort(), url.getPath(),
						url.getQuery(), url.getRef());
				url = uri.toURL();

				// Connecting first surfaces connection failures as an IOException before the
				// output file is created.
				url.openConnection().connect();

				// input stream to read file - with 8k buffer
				input = new BufferedInputStream(url.openStream());

				// Output stream to write file
				output = new FileOutputStream(path + fileName);

				// Bytes are copied in 1024-byte chunks until read returns -1 at the end of the
				// stream.
				byte data[] = new byte[1024];

				while ((count = input.read(data)) != -1) {
					// writing data to file
					output.write(data, 0, count);
				}
				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (MalformedURLException | URISyntaxException me) {
				me.printStackTrace();
			} catch (IOException e) {
				// A failed read or write removes the partial file. On the next run the existence
				// check then lets the image be downloaded again, instead of keeping a truncated
				// image.
				e.printStackTrace();
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing again in finally covers the exception paths. An IOException from closing
				// is ignored so it cannot hide the earlier outcome.
				try {
					if (output != null)
						output.close();
				} catch (IOException ignored) {
				}
				try {
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}
			}
		}
		// Runs whether or not the download succeeded. It stores the expected local path and file
		// name against the row, with the integer ID turned into a string.
		dataBaseManager.updateGalleryDetail("" + GallaryDetailID, path + fileName,
				fileName);
	}

	/**
	 * Drives one sync pass: base data, then master data, then either the single category that a
	 * push type names or all thirteen categories. Each category call reads the teacher and
	 * database IDs from PreferenceManager itself and catches its own exceptions, so one failing
	 * category does not stop the ones after it.
	 */
	public void callNewApi(String teacherId, Bundle extras) {
		Log.e("callNewApi", "callNewApi ");
		DataBaseManager manager = new DataBaseManager(getApplicationContext());
		// The session ID comes from the ID column of the first row of getSessionDetail(0). With no
		// cursor or no row, the string "0" is sent instead.
		Cursor cursor = manager.getSessionDetail(0);
		String sessionId = "0";
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				sessionId = cursor.getString(cursor.getColumnIndex("ID"));
			}
			cursor.close();
		}
		// True means the user was logged out, or local data was wiped and the whole sync already
		// ran again inside callBaseData. In both cases nothing else may run on this pass.
		boolean isSessionExpired = callBaseData(teacherId, sessionId, extras);
		if (!isSessionExpired) {
			callTeacherMasterData(sessionId);
			// Announces BaseDataUpdated as soon as master data is stored, before the message and
			// content categories, so screens can refresh profile and class data early.
			publishUpdate();
			if (extras!=null) {
				String type = extras.getString("MessageType");
				Log.e("callNewApi", "callNewApi " + type);
				// Matching ignores case, so a MessageType of "parent message" syncs only school
				// and parent messages and then returns. A null type, or a type that matches no
				// branch, falls through to the full list below.
				if (type != null
						&& (type.equalsIgnoreCase("Message")
								|| type.equalsIgnoreCase("Parent Message") || type
									.equalsIgnoreCase("Leave") || type
									.equalsIgnoreCase("Special Request"))) {
					callTeacherMessageData(sessionId);
					return;
				} else if (type != null
						&& type.equalsIgnoreCase("Staff Message")) {
					callStaffMessageData(sessionId);
					return;
				} else if (type != null && type.equalsIgnoreCase("nightsync")) {
					return;
				} else if (type != null
						&& (type.equalsIgnoreCase("TeacherSubstitution") || type
								.equalsIgnoreCase("TeacherTimeTable"))) {
					callTimeTableData(sessionId);
					return;
				} else if (type != null
						&& type.equalsIgnoreCase("StaffAttendance")) {
					callAttendanceData(sessionId);
					return;
				} else if (type != null
						&& (type.toLowerCase()
								.contains("issuereturn")
								|| type.toLowerCase().contains("libpenaltyreceipt") || type
									.equalsIgnoreCase("librarypenalty"))) {
					callLibraryData(sessionId);
					return;
				}
			}
			// Full sync order. Each call sends its own request and advances only its own stored
			// sync time, so a failure in one category leaves the others current.
			callTeacherMessageData(sessionId);
			callStaffMessageData(sessionId);
			callAdvertisementData(sessionId);
			callAttendanceData(sessionId);
			callEventData(sessionId);
			callGalleryData(sessionId);
			callNewsletterData(sessionId);
			callNoticeData(sessionId);
			callAssignmentData(sessionId);
			callTimeTableData(sessionId);
			callTestReminderData(sessionId);
			callPaymentReminderDate(sessionId);
			callLibraryData(sessionId);
		}
	}

	@Deprecated
	public void callOldApi(String teacherId, Bundle extra) {
		DataBaseManager dbMngr = new DataBaseManager(this);
		JSONArray adArray = getAdvertisement(dbMngr);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("EmpID", teacherId));
		params.add(new BasicNameValuePair("LastSyncdate", ""));
		params.add(new BasicNameValuePair("AdvtList", adArray.toString()));
	}

	/**
	 * Tells the server that this device logged out, sending the device's ANDROID_ID as UUID, then
	 * resets stored preferences and broadcasts Logout. The login flag is cleared again after the
	 * try block, so it ends false even when the post or the reset throws and the broadcast is
	 * skipped.
	 */
	private void callLogout(PreferenceManager preferenceManager) {
		try {
			JSONObject param = new JSONObject();
			param.put("DatabaseID", preferenceManager.getDatabaseId());
			param.put("EmpID", preferenceManager.getTeacherId());
			param.put("UUID", Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID));
			RequestHandler handle = new RequestHandler();

			handle.post(getString(R.string.web_service_new)
					+ "PostTeacherLogout", param);
			// setIsLogin(false) follows reset, so the flag ends false whatever reset leaves
			// behind.
			preferenceManager.reset();
			preferenceManager.setIsLogin(false);
			sendLogoutBroadCast();
		} catch (Exception e) {
			e.printStackTrace();
		}
		preferenceManager.setIsLogin(false);
	}

	/**
	 * Fetches base data, checks it for a forced logout or a server-side reset, and otherwise
	 * stores the profile, vision, feature associations and config. It returns true only when it
	 * logged out or restarted the sync. Every other outcome, including a failed request or an
	 * exception, returns false, so callNewApi goes on to master data.
	 */
	private boolean callBaseData(String teacherId, String sessionId,
			Bundle extras) {
		try {
			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			// The teacherId argument is replaced with the ID stored in preferences, so this
			// request and the nested callNewApi below use the same stored ID as every other
			// category.
			teacherId = preferenceManager.getTeacherId() + "";
			// After this call, lastSynDateTime holds the stored sync time for the base data
			// endpoint. The logout and reset checks below depend on that.
			String response = sendRequest("PostSyncTeacherAppBaseData",
					teacherId, databaseId, sessionId, manager);
			// A null reply (the request threw), a blank reply, or the text "Did not work!" counts
			// as a failure. Any other text is parsed as a SyncResponse.
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					// Status 1 marks success. The compressed payload then decodes to a JSON list,
					// and only its first element is used.
					if (syncResponse.getStatus() == 1) {
						List<TeacherBaseData> responseData;

						Type listType = new TypeToken<List<TeacherBaseData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							TeacherBaseData baseData = responseData.get(0);
							// check for session expire or last reset date time
							String lastLogoutDatetime = preferenceManager
									.getLasttLogoutDatetime();
							String newLastLogoutDatetime = baseData
									.getTeacherAppLastSyncTime()
									.getLogoutDateTime();
							// A non-empty logout time from the server is stored first. On a first
							// sync, where lastSynDateTime trims to length 0 or 1, nothing else
							// happens, so a fresh login is not logged straight out.
							if (newLastLogoutDatetime != null
									&& newLastLogoutDatetime.trim().length() > 0) {
								preferenceManager
										.setLastLogoutDatetime(newLastLogoutDatetime);
								if (lastSynDateTime != null
										&& lastSynDateTime.trim().length() > 1) {
									// lastLogoutDatetime was read before the new value was stored.
									// On a later sync with no earlier logout time, the user is
									// logged out at once, and the bundle is marked so
									// publishResults sends Logout instead of a normal result.
									if (lastLogoutDatetime == null
											|| lastLogoutDatetime.trim()
													.length() < 1) {
										callLogout(preferenceManager);
										// so that no other call is made once logged out
										extras.putBoolean(
												"isSessionExpired", true);
										return true;
									} else {
										// Otherwise the previous and current logout times are
										// compared in yyyy-MM-dd HH:mm:ss form, previous first,
										// and a negative result logs out. This path does not mark
										// the bundle, so the Logout broadcast comes from
										// callLogout alone and publishResults later sends its
										// normal result.
										int ret = DateFormatter.compareDate(
												lastLogoutDatetime,
												newLastLogoutDatetime,
												"yyyy-MM-dd HH:mm:ss");
										if (ret < 0) {
											callLogout(preferenceManager);
											return true;
										}

									}
								}
							}
							// check for reset datetime and sync from start
							String resetDateTime = preferenceManager
									.getLastResetDatetime();
							String newResetDatetime = baseData
									.getTeacherAppLastSyncTime()
									.getResetDateTime();
							Log.e("callBaseData",
									"newResetDatetime " + newResetDatetime
											+ "   resetDateTime "
											+ resetDateTime);

							// On a first sync the server's reset time is only recorded, so it
							// cannot trigger the wipe below.
							if (lastSynDateTime == null
									|| lastSynDateTime.trim().length() < 1) {
								preferenceManager.setLastResetDatetime(newResetDatetime);
							}
							// The wipe-and-restart case needs all of these: a reset time longer
							// than one character, a previous sync, and a stored reset time that is
							// missing or differs ignoring case. The new value is stored before
							// callNewApi recurses, so the nested pass sees equal values and does
							// not wipe again unless the server sends yet another reset time.
							if (newResetDatetime != null
									&& newResetDatetime.trim().length() > 1
									&& lastSynDateTime != null
									&& lastSynDateTime.trim().length() > 0
									&& (resetDateTime == null || !resetDateTime
											.equalsIgnoreCase(newResetDatetime))) {
								preferenceManager
										.setLastResetDatetime(newResetDatetime);
								// Clearing the stored sync time and deleting all rows makes the
								// nested pass request every category from the start. The same
								// extras go along, so the nested pass keeps the push routing.
								preferenceManager.setLastSyncDatetime("");
								manager.deleteAllData();
								manager.updateLastSyncDateTime();
								callNewApi(teacherId, extras); /*
															 * start sync from
															 * begining
															 */
								return true;
							}
							// save data
							saveEmpProfile(manager,
									baseData.getTeacherAppSyncEmpProfile(),
									preferenceManager);
							Log.e("SchoolMessages", "saveEmpProfile DONE");
							saveVision(teacherId, databaseId, manager,
									baseData.getTeacherVisionResponseDetail());
							Log.e("SchoolMessages", "saveVisionDetail DONE");
							saveStaffFeatureAssociation(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherSyncStaffFeatureAssociation());
							Log.e("SchoolMessages", "saveStaffFeature DONE");
							manager.insertConfigData(teacherId, databaseId,
									baseData.getConfigData());
							Log.e("ConfigData", "saveConfigData DONE");
							// The stored base data sync time advances only after all the saves
							// above finish. An exception in any of them skips this step, so the
							// next sync asks for the same changes again.
							String lastSyncTime = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppBaseData",
									lastSyncTime, databaseId);
						}
					}
				}
			} else {
				// The failure is recorded, but the method still returns false, so master data and
				// the other categories are still requested.
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetches master data and stores branches, class associations, student migrations, students,
	 * classes, association history, roles, employees, subjects, sessions, groups and clubs, in
	 * that order, all from the first list element. None of these saves affects hasNewMessage.
	 */
	private void callTeacherMasterData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppMasterData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<TeacherMasterData> responseData;

						Type listType = new TypeToken<List<TeacherMasterData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						// A status other than 1, or a null or empty list, leaves the database and
						// the stored sync time unchanged without setting hasError.
						if (null != responseData && responseData.size() > 0) {
							TeacherMasterData baseData = responseData.get(0);
							// save data
							saveTeacherBranches(teacherId, databaseId, manager,
									baseData.getTeacherAppSyncBranches());
							Log.e("MasterData", "saveTeacherBranch DONE");
							saveEmployeeClassAssociation(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherAppSyncEmployeeClassassociation());
							Log.e("MasterData",
									"EmployeeClassassociation Done");
							saveStudentMigration(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherAppSyncEmployeeStudentMigration());
							Log.e("MasterData", "studentMigration Done");
							saveStudentData(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherAppSyncStudentData());
							Log.e("MasterData", "Student Sync Done");
							saveClassesData(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherAppSyncClassData());
							Log.e("MasterData", "TeacherClasses Done");
							saveClassAssociationHistory(
									manager,
									baseData.getTeacherAppSyncEmployeeClassAssociationHistory());
							Log.e("MasterData",
									"Employee Class Association History Done");
							saveRoles(teacherId, databaseId, manager,
									baseData.getTeacherAppSyncRoles());
							Log.e("MasterData", "teacherAppSyncRoles Done");
							saveEmployees(teacherId, databaseId, manager,
									baseData.getTeacherAppSyncEmployeesList());
							Log.e("MasterData", "teacherAppSyncEmployees Done");
							saveSubjects(manager,
									baseData.getTeacherAppSyncSubjects(),
									teacherId, databaseId);
							Log.e("MasterData", "TeacherAppSyncSubjects Done");
							saveSessionData(manager,
									baseData.getTeacherAppSyncSessionData(),
									teacherId, databaseId);
							Log.e("MasterData", "SessionData Done");
							saveGroupData(manager,
									baseData.getTeacherAppSyncGroupData(),
									teacherId, databaseId);
							Log.e("MasterData", "GroupData Done");
							saveClubData(manager,
									baseData.getTeacherAppSyncClubData(),
									teacherId, databaseId);
							Log.e("MasterData", "ClubData Done");
							// Advancing the master data sync time last means that a failure in any
							// save above makes the next request repeat from the old time.
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppMasterData",
									newLastSyncDate, databaseId);
							Log.e("MasterData", "newLastSyncDate "
									+ newLastSyncDate);

						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Syncs school and parent messages with their attachments. Only the two message inserts can
	 * set hasNewMessage; a positive count from either one is enough. Attachment counts are
	 * ignored.
	 */
	private void callTeacherMessageData(String sessionId) {
		try {
			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			Log.e("SchoolMessages", "Sending request...");
			String response = sendRequest("PostSyncTeacherAppMessageData",
					teacherId, databaseId, sessionId, manager);
			Log.e("SchoolMessages", "Response received...");
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<TeacherMessageData> responseData;

						Type listType = new TypeToken<List<TeacherMessageData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							TeacherMessageData baseData = responseData.get(0);

							// save data
							if (saveSchoolMessages(teacherId, databaseId,
									manager,
									baseData.getTeacherAppSyncSchoolMessage()) > 0) {
								hasNewMessage = true;
							}
							Log.e("SchoolMessages", "saveSchoolMessages DONE");
							saveSchoolMessageAttachments(
									manager,
									baseData.getTeacherAppSyncSchoolMessageAttachment());
							Log.e("SchoolMessages", "saveMessageAttachment DONE");
							if (saveParentMessages(teacherId, databaseId,
									manager,
									baseData.getTeacherAppSyncParentMessages()) > 0) {
								hasNewMessage = true;
							}
							Log.e("SchoolMessages", "saveParentMessages DONE");
							saveParentMessageAttachments(
									manager,
									baseData.getTeacherSyncParentMessageAttachment());
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppMessageData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For this endpoint, sendRequest also uploads the local view and click counts of each stored
	 * advertisement. The reply's advertisements and attachments are then stored, and new
	 * advertisements count as new messages.
	 */
	private void callAdvertisementData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest(
					"PostSyncTeacherAppAdvertisementData", teacherId,
					databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<AdvertisementData> responseData;

						Type listType = new TypeToken<List<AdvertisementData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							AdvertisementData baseData = responseData.get(0);
							if (saveAdvertisement(teacherId, databaseId,
									manager,
									baseData.getTeacherAppSyncAdvertisement()) > 0) {
								hasNewMessage = true;
							}
							Log.e("Advertisement", "Advertisement Done");
							saveAdvertisementAttachment(
									manager,
									baseData.getTeacherAppSyncAdvertisementAttachment());
							Log.e("AdvtAttachment",
									"Advertisement Attachment Done");

							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppAdvertisementData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores attendance masters and details, then the three staff attendance lists. Only the
	 * attendance master insert can set hasNewMessage.
	 */
	private void callAttendanceData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppAttendanceData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<AttendanceData> responseData;

						Type listType = new TypeToken<List<AttendanceData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							AttendanceData baseData = responseData.get(0);
							if (saveAttendance(teacherId, databaseId, manager,
									baseData.getTeacherAttendanceMaster()) > 0) {
								hasNewMessage = true;
							}
							Log.e("callAttendanceData", "AttendanceMaster Done");
							saveAttendanceDetails(teacherId, databaseId,
									manager,
									baseData.getTeacherAttentenceDetails());
							Log.e("callAttendanceData",
									"Attendance Details Done");
							saveStaffAttendanceDetail(
									teacherId,
									databaseId,
									manager,
									baseData.getStaffAttendanceDetail());
							Log.e("callAttendanceData",
									"Staff Attendance Detail Done");
							saveTeacherStaffAttendanceMaster(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherStaffAttendanceMaster());
							Log.e("callAttendanceData",
									"Teacher Staff Attendance Master Done");
							saveTeacherStaffAttendanceDetail(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherStaffAttendanceDetail());
							Log.e("callAttendanceData",
									"teacher Staff Attendance Detail Done");

							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppAttendanceData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A category with a single list: events are stored, and a positive insert count sets
	 * hasNewMessage.
	 */
	private void callEventData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppEventData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<EventData> responseData;

						Type listType = new TypeToken<List<EventData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							EventData baseData = responseData.get(0);
							if (saveEvent(teacherId, databaseId, manager,
									baseData.getTeacherEventDetailMaster()) > 0) {
								hasNewMessage = true;
							}
							Log.e("event", "Event done");

							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppEventData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores gallery details and their image rows. The image files themselves are fetched later by
	 * downloadGalleryImages, after the result broadcast.
	 */
	private void callGalleryData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppGalleryData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<GalleryData> responseData;

						Type listType = new TypeToken<List<GalleryData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							GalleryData baseData = responseData.get(0);
							if (saveGalleryResponse(teacherId, databaseId,
									manager,
									baseData
											.getTeacherSyncGalleryResponsedetail()) > 0) {
								hasNewMessage = true;
							}
							Log.e("galleryDetail", "galleryDetail done");
							saveGalleryResponsedetailImage(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherSyncGalleryResponsedetailimage());
							Log.e("gallery", "galleryImageDetail done");

							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppGalleryData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores newsletters, then their attachments, then their class links. Only the newsletter
	 * insert can set hasNewMessage.
	 */
	private void callNewsletterData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppNewsletterData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<NewsletterData> responseData;

						Type listType = new TypeToken<List<NewsletterData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							NewsletterData baseData = responseData.get(0);
							if (saveNewsLetters(teacherId, databaseId, manager,
									baseData.getTeacherNewsLetterResponseDetail()) > 0) {
								hasNewMessage = true;
							}
							Log.e("newsletter", "newsletterData done");
							saveNewsLetterAttachments(
									manager,
									baseData.getTeacherNewsLetterResponseAttachment());
							Log.e("newsletter", "newsletterAttachment done");
							saveNewsLetterClasses(
									teacherId,
									databaseId,
									manager,
									baseData.getTeacherNewsLetterResponseClasses());
							Log.e("newsletter", "newsletterAttachment done");

							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppNewsletterData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * NoticeData exposes its lists and sync time as fields rather than getters. Otherwise the flow
	 * is the same as the newsletter sync: notices, attachments, then classes.
	 */
	private void callNoticeData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppNoticeData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<NoticeData> responseData;

						Type listType = new TypeToken<List<NoticeData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							NoticeData baseData = responseData.get(0);
							if (saveNotices(
									teacherId,
									databaseId,
									manager,
									baseData.teacherNoticeResponseDetail) > 0) {
								hasNewMessage = true;
							}
							Log.e("Notice", "NoticeData done");
							saveNoticeAttachments(
									manager,
									baseData.teacherNoticeResponseAttachment);
							Log.e("Notice", "NoticeAttachment done");
							saveNoticeClasses(
									teacherId,
									databaseId,
									manager,
									baseData.teacherNoticeResponseClasses);
							Log.e("Notice", "NoticeAttachment done");

							// A null teacherAppLastSyncTime throws here. The catch below absorbs
							// it, and the stored notice sync time stays unchanged.
							String newLastSyncDate = baseData.teacherAppLastSyncTime
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppNoticeData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores assignments, then their attachments, then their class links. Only the assignment
	 * insert can set hasNewMessage.
	 */
	private void callAssignmentData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherAppAssignmentData",
					teacherId, databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<AssignmentData> responseData;

						Type listType = new TypeToken<List<AssignmentData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							AssignmentData baseData = responseData.get(0);
							if (saveAssignment(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherAssignmentResponseDetail()) > 0) {
								hasNewMessage = true;
							}
							Log.e("Assignment", "AssignmentData done");
							saveAssignmentAttachments(
									manager,
									baseData
											.getTeacherAssignmentResponseAttachment());
							Log.e("Assignment", "assignmentAttachment done");
							saveAssignmentClasses(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherAssignmentResponseClasses());
							Log.e("Assignment", "assignmentClasses done");
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppAssignmentData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timetable replies come in two modes. When the envelope's isUse() is true, the stored
	 * timetable is deleted and replaced with the reply's rows and updated date; otherwise it is
	 * left alone. Substitution messages are saved in both modes. A failed request here leaves
	 * hasError unchanged.
	 */
	private void callTimeTableData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest("PostSyncTeacherTimeTableData", teacherId,
					databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {
				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<TimeTableData> responseData;

						Type listType = new TypeToken<List<TimeTableData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							TimeTableData baseData = responseData.get(0);
							if(syncResponse.isUse()){
								// Delete comes before insert, so rows dropped on the server do not
								// linger locally. If the insert then throws, the table stays empty
								// and the stored sync time is not advanced.
								manager.deleteTimeTableData();
								if (saveTimeTable(
										teacherId,
										databaseId,
										manager,
										baseData.getTeacherTimeTableData(),baseData.getUpdatedDate()) > 0) {
									hasNewMessage = true;
								}
								Log.e("TimeTable", "TimeTableData done");
							}
							
							if (saveSubstitutionMessage(
									teacherId,
									databaseId,
									manager,
									baseData.getSubstitutionMessageData()) > 0
									) {
								hasNewMessage = true;
							}
							
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherTimeTableData",newLastSyncDate,
									databaseId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores staff messages, their recipients, attachments, replies, reply recipients, reply
	 * attachments and feature associations, in that order. Message inserts and reply inserts can
	 * set hasNewMessage. Feature associations are also stored by callBaseData, so both endpoints
	 * write to that table.
	 */
	private void callStaffMessageData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest(
					"PostSyncTeacherAppStaffMessageData", teacherId,
					databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {
				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<StaffMessageData> responseData;

						Type listType = new TypeToken<List<StaffMessageData>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {

							StaffMessageData baseData = responseData.get(0);
							if (saveStaffMessages(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherSyncStaffMessageDetail()) > 0) {
								hasNewMessage = true;
							}
							Log.e("StaffMessage", "StaffMessageDetail done");
							saveStaffMessageEmp(teacherId, databaseId, manager,
									baseData.getTeacherSyncStaffEmpDetail());
							Log.e("StaffMessage", "StaffEmpDetail done");
							saveStaffMessageAttachments(
									manager,
									baseData.getTeacherSyncStaffMessageAttachmentDetail());
							Log.e("StaffMessage",
									"StaffMessageAttachment done");
							if (saveStaffReply(teacherId, databaseId, manager,
									baseData.getTeacherSyncStaffMessageReply()) > 0) {
								hasNewMessage = true;
							}
							Log.e("StaffMessage", "StaffMessageReply done");
							saveStaffReplyEmp(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherSyncReplyStaffEmpDetail());
							Log.e("StaffMessage", "StaffEmpDetail done");
							saveStaffReplyAttachment(
									manager,
									baseData
											.getTeacherSyncReplyStaffMessageAttachmentDetail());
							Log.e("StaffMessage",
									"StaffMessageAttachmentDetail done");
							saveStaffFeatureAssociation(
									teacherId,
									databaseId,
									manager,
									baseData
											.getTeacherSyncStaffFeatureAssociation());
							Log.e("StaffMessage",
									"staffFeatureAssociation done");
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppStaffMessageData",
									newLastSyncDate, databaseId);
						}
					}
				}
			} else {
				hasError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores test reminders, then their classes, then their dates. Only the reminder insert can
	 * set hasNewMessage, and a failed request leaves hasError unchanged.
	 */
	private void callTestReminderData(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest(
					"PostSyncTeacherAppTestReminderData", teacherId,
					databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<TestReminderResponse> responseData;

						Type listType = new TypeToken<List<TestReminderResponse>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							TestReminderResponse baseData = responseData.get(0);
							if (saveTestReminder(teacherId, databaseId,
									manager, baseData.getTestReminderList()) > 0) {
								hasNewMessage = true;
							}
							Log.e("Sync", "TestReminder done");
							saveTestReminderClasses(teacherId, databaseId,
									manager, baseData.getTestReminderClassList());
							Log.e("Sync", "TestReminderClass done");
							saveTestReminderDate(teacherId, databaseId,
									manager,
									baseData.getTestReminderDateList());
							Log.e("Sync", "TestReminderDate done");
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppTestReminderData",
									newLastSyncDate, databaseId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as the test reminder sync: reminders, then classes, then dates. Only the payment
	 * reminder insert can set hasNewMessage.
	 */
	private void callPaymentReminderDate(String sessionId) {
		try {

			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			String response = sendRequest(
					"PostSyncTeacherAppPaymentReminderData", teacherId,
					databaseId, sessionId, manager);
			if (response != null
					&& !response.equalsIgnoreCase("Did not work!")
					&& response.trim().length() > 0) {

				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<PaymentReminderResponse> responseData;

						Type listType = new TypeToken<List<PaymentReminderResponse>>() {
						}.getType();
						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);
						if (null != responseData && responseData.size() > 0) {
							PaymentReminderResponse baseData = responseData
									.get(0);
							if (savePaymentReminder(teacherId, databaseId,
									manager, baseData.getPaymentReminderList()) > 0) {
								hasNewMessage = true;
							}
							Log.e("Sync", "TestReminder done");
							savePaymentReminderClasses(
									teacherId,
									databaseId,
									manager,
									baseData.getPaymentReminderClassList());
							Log.e("Sync", "TestReminderClass done");
							savePaymentReminderDate(teacherId, databaseId,
									manager,
									baseData.getPaymentReminderDateList());
							Log.e("Sync", "PaymentReminderDate done");
							String newLastSyncDate = baseData
									.getTeacherAppLastSyncTime()
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"PostSyncTeacherAppPaymentReminderData",
									newLastSyncDate, databaseId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-private, unlike the other category calls. The reply check looks only for null or
	 * blank text. Items and receipts are inserted with the session ID as well as the teacher and
	 * database IDs, and each positive insert count sets hasNewMessage.
	 */
	void callLibraryData(String sessionId) {
		try {
			PreferenceManager preferenceManager = PreferenceManager
					.getInstance(getApplicationContext());
			String databaseId = preferenceManager.getDatabaseId();
			String teacherId = preferenceManager.getTeacherId() + "";
			DataBaseManager manager = new DataBaseManager(
					getApplicationContext());
			String response = sendRequest("SyncLibraryDataForMobile",
					teacherId, databaseId, sessionId, manager);
			if (response != null && response.trim().length() > 0) {
				Gson gson = new Gson();
				SyncResponse syncResponse = gson.fromJson(response,
						SyncResponse.class);
				if (syncResponse != null) {
					if (syncResponse.getStatus() == 1) {
						List<LibraryResponse> responseData;
						Type listType = new TypeToken<List<LibraryResponse>>() {
						}.getType();

						responseData = gson.fromJson(
								decompressString(syncResponse
										.getCompressedResult()), listType);

						if (null != responseData && responseData.size() > 0) {
							// LibraryItems and ReceiptList are read as public fields of the first
							// reply element. Either one may be null or empty, and then its insert
							// is skipped.
							ArrayList<LibraryItem> items = responseData.get(0).LibraryItems;
							
							if(items!=null && !items.isEmpty()){

							int count = manager.insertLibraryItem(items,
									teacherId, databaseId, sessionId);
							Log.e("Sync ", "LibraryItem count " + count);
							if (count > 0) {
								hasNewMessage = true;
							}
							// The list is cleared after the insert because the parsed items are
							// not read again; only the receipts and the sync time are used after
							// this point.
							items.clear();
							}
							ArrayList<LibraryReceipt> receipt = responseData
									.get(0).ReceiptList;
							if (receipt != null && !receipt.isEmpty()) {
								int count = manager.insertLibraryReceipt(receipt,
										teacherId, databaseId, sessionId);
								Log.e("Sync ", "LibraryReceipt count " + count);
								if (count > 0) {
									hasNewMessage = true;
								}
								receipt.clear();
							}
							String newLastSyncDate = responseData.get(0).teacherAppLastSyncTime
									.getLastSyncTime();
							manager.updateLastSyncDateTime(teacherId,
									"SyncLibraryDataForMobile", newLastSyncDate,
									databaseId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts one sync request to the R.string.web_service_new base text plus the endpoint key, and
	 * returns the raw reply text, or null if building or posting throws. Each body carries EmpID,
	 * LastSyncdate, SelectedSessionMasterID and DatabaseID, and the advertisement endpoint also
	 * carries AdvtList. LastSyncdate is the time stored under this key, so each endpoint syncs as
	 * a delta from its own last success.
	 */
	public String sendRequest(String key, String teacherId, String databaseId,
			String sessionId, DataBaseManager manager) {
		String response = null;
		try {
			// Making a request to url and getting response
			JSONObject json = new JSONObject();
			if (key.equals("PostSyncTeacherAppAdvertisementData")) {
				JSONArray adArray = getAdvertisement(manager);
				// An empty local list is sent as an empty string, not as an empty JSON array. For
				// example, with no stored advertisements the body holds AdvtList set to "".
				json.put("AdvtList", adArray.length() == 0 ? "" : adArray);
			}
			// Stored in the field rather than a local variable because callBaseData reads it after
			// this method returns. The lookup uses databaseId as passed in, before a blank value
			// is replaced with "0" below.
			lastSynDateTime = manager.getLastSyncDateTime(key,
					databaseId);
			if (databaseId == null || databaseId.trim().length() == 0)
				databaseId = "0";
			if (lastSynDateTime == null)
				lastSynDateTime = "";
			json.put("EmpID", teacherId);
			json.put("LastSyncdate", lastSynDateTime);
			json.put("SelectedSessionMasterID", sessionId);
			json.put("DatabaseID", databaseId);

			RequestHandler handle = new RequestHandler();

			response = handle.post(getString(R.string.web_service_new) + key,
					json);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Builds one JSON object per stored advertisement, holding its ID, click count, view count and
	 * attachment array. An exception partway through stops the loop but keeps the objects already
	 * added, and the cursor is closed either way.
	 */
	private JSONArray getAdvertisement(DataBaseManager manager) {
		JSONArray adArray = new JSONArray();
		Cursor cursor = manager.getAllAdvertisement();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				JSONObject obj;
				try {
					do {
						obj = new JSONObject();
						String AdvtId = cursor.getString(cursor
								.getColumnIndex("Advt_ID"));
						obj.put("Advt_ID", AdvtId);
						obj.put("AdvtUser_ClickCount", cursor.getString(cursor
								.getColumnIndex("AdvtUser_ClickCount")));
						obj.put("AdvtUser_ViewCount", cursor.getString(cursor
								.getColumnIndex("AdvtUser_ViewCount")));
						obj.put("AdvtAttachList",
								getAdvertisementAttachment(manager, AdvtId));
						adArray.put(obj);
					} while (cursor.moveToNext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
		return adArray;
	}

	/**
	 * Reads the attachment rows of one advertisement into JSON, copying six columns as strings
	 * into one object per row. No rows, or no cursor, gives an empty array.
	 */
	private JSONArray getAdvertisementAttachment(DataBaseManager manager,
			String advtId) {
		JSONArray array = new JSONArray();
		Cursor advtcursor = manager.getAttachments(advtId);
		if (advtcursor != null) {
			try {
				if (advtcursor.moveToFirst()) {
					JSONObject object;
					do {
						object = new JSONObject();
						object.put(
								"AdvtAttach_ID",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttach_ID")));
						object.put(
								"AdvtAttach_ActualName",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttach_ActualName")));
						object.put(
								"AdvtAttach_Attachment",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttach_Attachment")));
						object.put(
								"AdvtAttachStatistics_Count",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttachStatistics_Count")));
						object.put(
								"AdvtAttach_Attachment_LocalAddress",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttach_Attachment_LocalAddress")));
						object.put(
								"AdvtAttach_AdvtID",
								advtcursor.getString(advtcursor
										.getColumnIndex("AdvtAttach_AdvtID")));
						array.put(object);
					} while (advtcursor.moveToNext());
				}
				advtcursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return array;
	}

	/**
	 * Unzips gzip bytes and decodes them as UTF-8, reading 10240 characters at a time into a
	 * StringWriter. read returns -1 at the end of the data, which ends the loop. Bytes without a
	 * valid gzip header throw an IOException to the caller.
	 */
	@SuppressWarnings("resource")
	public String decompress(final byte[] compressedData) throws IOException {
		String decompressedData = null;

		ByteArrayInputStream bis = new ByteArrayInputStream(compressedData);
		GZIPInputStream gis = new GZIPInputStream(bis);
		Reader br = new InputStreamReader(gis, "UTF-8");
		Writer writer = new StringWriter();
		char[] buffer = new char[10240];
		for (int length = 0; (length = br.read(buffer)) > 0;) {
			writer.write(buffer, 0, length);
		}
		gis.close();
		br.close();
		decompressedData = writer.toString();
		writer.close();
		return decompressedData;
	}

	/**
	 * Copies profile fields into PreferenceManager, turning the 1/0 flags into booleans (only 1
	 * counts as true) and numeric IDs into strings. It then inserts the profile row and returns
	 * the insert count. A null profile throws, and callBaseData catches that before its sync time
	 * is advanced.
	 */
	private int saveEmpProfile(DataBaseManager manager,
			TeacherAppSyncEmpProfile appSyncEmpProfile,
			PreferenceManager preferenceManager) {
		preferenceManager.setActive(appSyncEmpProfile.getEmpIsActive() == 1);
		preferenceManager.setProfileIsDeleted(appSyncEmpProfile
				.getEmpIsSoftDelete() == 1);
		// Appending "" turns numbers into text. It also turns a null school name into the literal
		// text "null".
		preferenceManager.setBranchId(appSyncEmpProfile.getBranchID() + "");
		preferenceManager.setSchoolId(appSyncEmpProfile.getSMSchoolID() + "");
		preferenceManager.setSchoolName(appSyncEmpProfile.getSchoolName() + "");
		preferenceManager.setBranchName(appSyncEmpProfile.getBranchName());
		preferenceManager.setStatusMsg(appSyncEmpProfile.getStatusMsg());
		preferenceManager.setEmpAssociated(appSyncEmpProfile.getEmpAssociated());
		preferenceManager.setEmpName(appSyncEmpProfile.getEmpName());
		preferenceManager.setUserRole(appSyncEmpProfile.getRoleName());
		preferenceManager.setProfilePic(appSyncEmpProfile.getProfilePic());
		preferenceManager
				.setTeacherEmail(appSyncEmpProfile.getEmpContact());
		return manager.insertEmpProfile(appSyncEmpProfile);
	}

	/**
	 * Every save helper below follows the same rule: a null or empty list returns 0 without
	 * touching the database. Otherwise the list goes to the matching DataBaseManager insert and
	 * that result is returned, and callers compare it with 0 to set hasNewMessage.
	 */
	public int saveAssignmentClasses(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAssignmentResponseClasses> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAssignmentClasses(teacherId, databaseId, data);
		}
		return 0;
	}

	/**
	 * Attachment inserts take no teacher or database ID. The rows are passed on exactly as parsed.
	 */
	public int saveAssignmentAttachments(DataBaseManager manager,
			List<TeacherAssignmentResponseAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAssignmentAttachments(data);
		}
		return 0;
	}

	public int saveAssignment(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAssignmentResponseDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAssignments(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveNewsLetterAttachments(DataBaseManager manager,
			List<TeacherNewsLetterResponseAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNewsLetterAttachments(data);
		}
		return 0;
	}

	public int saveNewsLetterClasses(String teacherId, String databaseId,
			DataBaseManager manager,
			List<TeacherNewsLetterResponseClasses> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNewsLetterClasses(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveNewsLetters(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherNewsLetterResponseDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNewsLetters(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveNotices(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherNoticeResponseDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNotices(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveNoticeClasses(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherNoticeResponseClasses> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNoticeClasses(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveNoticeAttachments(DataBaseManager manager,
			List<TeacherNoticeResponseAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertNoticeAttachments(data);
		}
		return 0;
	}

	/**
	 * Called only from the base data sync, so vision rows refresh on every pass, including
	 * push-limited passes.
	 */
	public int saveVision(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherVisionResponseDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertVisions(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveRoles(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncRoles> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertRoles(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveEmployees(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncEmployees> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertEmployees(teacherId, databaseId, data);
		}
		return 0;
	}

	/**
	 * The list comes before the two IDs here, the reverse of most helpers, and the IDs reach
	 * insertSubjects in that same order.
	 */
	public int saveSubjects(DataBaseManager manager, List<Subject> data,
			String teacherID, String databaseId) {
		if (data != null && !data.isEmpty()) {
			return manager.insertSubjects(data, teacherID, databaseId);
		}
		return 0;
	}

	public int saveSessionData(DataBaseManager manager,
			List<SessionData> data, String teacherID, String databaseId) {
		if (data != null && !data.isEmpty()) {
			return manager.insertSessionData(data, teacherID, databaseId);
		}
		return 0;
	}

	public int saveGroupData(DataBaseManager manager, List<GroupData> data,
			String teacherId, String databaseId) {
		if (data != null && !data.isEmpty()) {
			return manager.insertGroupData(data, teacherId, databaseId);
		}
		return 0;
	}

	public int saveClubData(DataBaseManager manager, List<ClubData> data,
			String teacherId, String databaseId) {
		if (data != null && !data.isEmpty()) {
			return manager.insertClubData(data, teacherId, databaseId);
		}
		return 0;
	}

	public int saveGalleryResponse(String teacherId, String databaseId,
			DataBaseManager manager,
			List<TeacherSyncGalleryResponsedetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertGalleryDetails(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveGalleryResponsedetailImage(String teacherId,
			String databaseId, DataBaseManager manager,
			List<TeacherSyncGalleryResponsedetailimage> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertGalleryImagesDetails(teacherId, databaseId,
					data);
		}
		return 0;
	}

	/**
	 * Class association history is inserted without teacher or database IDs.
	 */
	public int saveClassAssociationHistory(DataBaseManager manager,
			List<TeacherAppSyncEmployeeClassAssociationHistory> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertClassAssociationHistory(data);
		}
		return 0;
	}

	public int saveStudentData(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncStudentData> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStudentData(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveClassesData(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncClassDatam> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertClassData(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveEvent(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherEventDetailMaster> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertEvent(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveAttendance(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAttendanceMaster> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAttendance(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveAttendanceDetails(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAttentenceDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAttendanceDetails(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveStaffAttendanceDetail(String teacherId, String databaseId,
			DataBaseManager manager, List<StaffAttendanceDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager
					.insertStaffAttendanceDetail(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveTeacherStaffAttendanceDetail(String teacherId,
			String databaseId, DataBaseManager manager,
			List<TeacherStaffAttendanceDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTeacherStaffAttendanceDetail(teacherId,
					databaseId, data);
		}
		return 0;
	}

	public int saveTeacherStaffAttendanceMaster(String teacherId,
			String databaseId, DataBaseManager manager,
			List<TeacherStaffAttendanceMaster> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTeacherStaffAttendanceMaster(teacherId,
					databaseId, data);
		}
		return 0;
	}

	public int saveAdvertisement(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncAdvertisement> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAdvertisement(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveAdvertisementAttachment(DataBaseManager manager,
			List<TeacherAppSyncAdvertisementAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertAdvertisementAttachment(data);
		}
		return 0;
	}

	public int saveTeacherBranches(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncBranch> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTeacherBranches(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveEmployeeClassAssociation(String teacherId,
			String databaseId, DataBaseManager manager,
			List<TeacherAppSyncEmployeeClassassociation> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertEmployeeClassAssociation(teacherId, databaseId,
					data);
		}
		return 0;
	}

	public int saveStudentMigration(String teacherId, String databaseId,
			DataBaseManager manager,
			List<TeacherAppSyncEmployeeStudentMigration> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStudentMigration(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveSchoolMessages(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncSchoolMessage> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertSchoolMessages(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveSchoolMessageAttachments(DataBaseManager manager,
			List<TeacherAppSyncSchoolMessageAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertSchoolMessageAttachments(data);
		}
		return 0;
	}

	public int saveParentMessages(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherAppSyncParentMessage> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertParentMessages(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveParentMessageAttachments(DataBaseManager manager,
			List<TeacherSyncParentMessageAttachment> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertParentMessageAttachments(data);
		}
		return 0;
	}

	public int saveStaffMessages(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherSyncStaffMessageDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffMessages(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveStaffMessageEmp(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherSyncStaffEmpDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffMessageEmp(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveStaffMessageAttachments(DataBaseManager manager,
			List<TeacherSyncStaffMessageAttachmentDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffMessageAttachment(data);
		}
		return 0;
	}

	public int saveStaffReply(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherSyncStaffMessageReply> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffReply(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveStaffReplyEmp(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherSyncReplyStaffEmpDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffReplyEmp(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveStaffReplyAttachment(DataBaseManager manager,
			List<TeacherSyncReplyStaffMessageAttachmentDetail> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertStaffReplyAttachment(data);
		}
		return 0;
	}

	/**
	 * Called from both the base data sync and the staff message sync, so either endpoint can add
	 * feature associations.
	 */
	public int saveStaffFeatureAssociation(String teacherId, String databaseId,
			DataBaseManager manager, List<TeacherSyncStaffFeatureAssociation> data) {
		if (data != null && !data.isEmpty()) {
			return manager
					.insertStaffFeatureAssociation(teacherId, databaseId, data);
		}
		return 0;
	}

	/**
	 * updatedDate comes from the timetable reply and is stored along with the rows. This helper is
	 * reached only when isUse() is true, just after the old timetable was deleted.
	 */
	public int saveTimeTable(String teacherId, String databaseId,
			DataBaseManager manager, List<TimeTableDetail> data,String updatedDate) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTimeTableDetail(teacherId, databaseId, data,updatedDate);
		}
		return 0;
	}

	/**
	 * Substitution messages are saved whatever the timetable mode, and their count alone can set
	 * hasNewMessage.
	 */
	public int saveSubstitutionMessage(String teacherId, String databaseId,
			DataBaseManager manager, List<SubstitutionMessageData> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertSubstitutionMessage(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveTestReminder(String teacherId, String databaseId,
			DataBaseManager manager, List<TestReminder> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTestReminder(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveTestReminderClasses(String teacherId, String databaseId,
			DataBaseManager manager, List<TestReminderClasses> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTestReminderClass(teacherId, databaseId, data);
		}
		return 0;
	}

	public int saveTestReminderDate(String teacherId, String databaseId,
			DataBaseManager manager, List<TestReminderDate> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertTestReminderDate(teacherId, databaseId, data);
		}
		return 0;
	}

	/**
	 * The payment reminder count decides hasNewMessage; the class and date helpers below only
	 * store linked rows.
	 */
	public int savePaymentReminder(String teacherId, String databaseId,
			DataBaseManager manager, List<PaymentReminder> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertPaymentReminder(teacherId, databaseId, data);
		}
		return 0;
	}

	public int savePaymentReminderClasses(String teacherId, String databaseId,
			DataBaseManager manager, List<PaymentReminderClasses> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertPaymentReminderClasses(teacherId, databaseId,
					data);
		}
		return 0;
	}

	public int savePaymentReminderDate(String teacherId, String databaseId,
			DataBaseManager manager, List<PaymentReminderDate> data) {
		if (data != null && !data.isEmpty()) {
			return manager.insertPaymentReminderDate(teacherId, databaseId,
					data);
		}
		return 0;
	}

	/**
	 * decompress a string
	 * 
	 * @param compressedString
	 *            base64 encoded gzipped string
	 * @return String or null
	 */
	public String decompress(String compressedString) {
		// NO_WRAP decodes Base64 text written without line breaks. Bad Base64 or bad gzip data is
		// logged and turned into a null return instead of an exception.
		try {
			byte[] decodedBytes = Base64
					.decode(compressedString, Base64.NO_WRAP);
			return decompress(decodedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * decompress base64Encode and gzipped string
	 * 
	 * @param compressedString
	 *            base64 encoded gzipped string
	 * @return Reader or null
	 */
	public Reader decompressString(String compressedString) {
		// Wraps the unzipped text in a StringReader so Gson can parse straight from a Reader.
		// Every category call decodes its payload through this method.
		try {
			byte[] decodedBytes = Base64
					.decode(compressedString, Base64.NO_WRAP);
			return new StringReader(decompress(decodedBytes));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * A local broadcast, delivered only inside this app, carrying BaseDataUpdated and no
	 * new-message flag, so listeners can tell it apart from the final result.
	 */
	private void publishUpdate() {
		Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
		intent.putExtra(EXTRA_ACTION_NAME, "BaseDataUpdated");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Chooses one of three broadcasts. Logout is sent when the bundle is marked isSessionExpired.
	 * hasNewMessage plus the original bundle as pushBundle is sent when a MessageType other than
	 * nightsync is present. Otherwise, including for a null bundle, only hasNewMessage is sent.
	 */
	private void publishResults(Bundle bundle) {
		if (bundle == null) {
			Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
			intent.putExtra("hasNewMessage", hasNewMessage);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			return;
		}
		String notType = bundle.getString("MessageType");
		if (bundle.getBoolean("isSessionExpired", false)) {
			Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
			intent.putExtra(EXTRA_ACTION_NAME, "Logout");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			return;
		}
		if (notType != null && !notType.equalsIgnoreCase("nightsync")) {
			Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
			intent.putExtra("hasNewMessage", hasNewMessage);
			intent.putExtra("pushBundle", bundle);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		} else {// night sync push or no message type
			Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
			intent.putExtra("hasNewMessage", hasNewMessage);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/**
	 * Sends the same Logout broadcast that publishResults sends for an expired session. callLogout
	 * calls this after resetting preferences.
	 */
	public void sendLogoutBroadCast() {
		Intent intent = new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST");
		intent.putExtra(EXTRA_ACTION_NAME, "Logout");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Builds and posts a notification from push data on a new thread, because loading an optional
	 * ImageURL reads from the network. Without a bundle, or without a MessageType, nothing is
	 * shown.
	 */
	private void sendNotification(final Bundle bundle) {
		Thread t = new Thread() {
			public void run() {
				super.run();
				if (bundle == null) {
					return;
				}
				String notType = bundle.getString("MessageType");
				String msg = bundle.getString("message");
				String title = bundle.getString("topic");
				if (notType == null) {
					return;
				}
				final NotificationManager mgr = (NotificationManager) SyncIntentService.this
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// The cast keeps only the low 32 bits of the millisecond time, so the ID may be
				// negative; for example, 4294967297 ms becomes 1. The ID only needs to differ
				// between notifications posted at different moments.
				int notificationId = (int) System.currentTimeMillis();

				// Re-use the notification's ID so we can cancel them later.
				bundle.putInt("notId", notificationId);

				Intent notificationIntent = new Intent(SyncIntentService.this,
						MainActivity.class);
				// Brings an existing activity instance to the front
				notificationIntent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// Using notificationId as the PendingIntent request code keeps each notification's
				// PendingIntent distinct, so one push bundle does not replace another.
				// FLAG_ONE_SHOT lets the intent fire only once.
				notificationIntent.putExtra("pushBundle", bundle);
				// Creates the PendingIntent
				PendingIntent notificationPendingIntent = PendingIntent
						.getActivity(SyncIntentService.this, notificationId,
								notificationIntent,
								PendingIntent.FLAG_ONE_SHOT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SyncIntentService.this)
						.setDefaults(Notification.DEFAULT_ALL)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(),
								R.mipmap.ic_launcher))
						.setSmallIcon(R.drawable.ic_notification)
						.setWhen(System.currentTimeMillis())
						.setContentTitle(title).setTicker(title)
						.setContentIntent(notificationPendingIntent)
						.setAutoCancel(true);

				if (msg != null) {
					// Line-break tags become spaces because the notification shows plain text.
					msg = msg.replace("<br/>", " ");
				}
				mBuilder.setContentText(msg);

				if (bundle.getString("ImageURL") != null
						&& !bundle.getString("ImageURL").equals("")) {
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 1 decodes the image at full size, which is then scaled to
						// 512 by 256 pixels with filtering. Any failure, such as a download error
						// or an image that does not decode, only drops the picture style, and the
						// text notification is still posted.
						options.inSampleSize = 1;

						Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory
								.decodeStream((InputStream) new URL(bundle
										.getString("ImageURL")).getContent(),
										null, options), 512, 256, true);

						NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
								.bigPicture(bitmap);
						if (msg != null)
							s.setSummaryText(msg);
						else
							s.setSummaryText("");
						mBuilder.setStyle(s);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Flags are added to the built notification to force auto-cancel, sound, vibration
				// and lights blinking 300 ms on and 1000 ms off, on top of DEFAULT_ALL set on the
				// builder.
				Notification nff = mBuilder.build();
				nff.flags |= Notification.FLAG_AUTO_CANCEL; // for Allowing
															// Auto Cancel of
															// Notification.
				nff.defaults |= Notification.DEFAULT_SOUND;
				nff.flags |= Notification.FLAG_SHOW_LIGHTS;

				nff.ledARGB = 0xff00ff00;
				nff.ledOnMS = 300;
				nff.ledOffMS = 1000;

				nff.defaults |= Notification.DEFAULT_VIBRATE;
				mgr.notify(notificationId, nff);
			};
		};
		t.start();
	}
}
