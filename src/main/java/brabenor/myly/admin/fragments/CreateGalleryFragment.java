/*
 * Builds the screen that creates or edits a photo album: it collects a title, a description,
 * target classes and picked images, then either uploads the images and posts the album to a web
 * service or, with no network, writes the album into the local database for a later sync. Edit
 * mode is chosen whenever arguments are present; the fields and the class selection are then
 * prefilled from the arguments and the database. On send, new images go through uploadAttachment,
 * or through nonTransferUtilityUploadAttachment when no TransferUtility was built. The transfer
 * listener counts finished uploads, and sendGalleryRequest builds the JSON whose reply
 * onWebResponse stores locally before DownloadImageTask fetches each returned image. The
 * attachment JSONArrays, observerHashMap and the upload counters are shared fields indexed by
 * position in galleryDetailList.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.adapters.GalleryAttachmentAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.gallery.CreateGalleryResponse;
import brabenor.myly.admin.model.gallery.GalleryDetail;
import brabenor.myly.admin.model.gallery.GalleryResult;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetailimage;
import brabenor.myly.admin.view.WrapContentGridLayoutManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the add, send and class controls, as the web callback for the
 * save request, and as the adapter's click listener for removing images.
 */
public class CreateGalleryFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback, RecyclerClickListener {

	/**
	 * Request code that onActivityResult matches to recognise the image chooser's result.
	 */
	private final static int PICK_FROM_GALLERY = 101;
	private RecyclerView attachmentRecyclerView;
	private ArrayList<Class> classArrayList;
	private EditText selectedClass, albumTitle, albumDescription;
	private TextView accessTextView;
	private Button sendButtom, addImages;
	private PreferenceManager preferenceManager;
	private DataBaseManager dataBaseManager;
	private GalleryAttachmentAdapter galleryAttachmentAdapter;
	/**
	 * Number of real classes (id other than -1) that are marked selected; sendGalleryButton
	 * refuses to send while this is below 1.
	 */
	private int selectedClassCount;
	private ArrayList<GalleryDetail> galleryDetailList;
	/**
	 * galleryId is 0 for a new album. isDraft and isEdited come from the arguments and decide both
	 * the GalID sent to the server and the edited flag stored offline.
	 */
	private int galleryId = 0, isDraft, isEdited = 0;
	/**
	 * Running total, in kilobytes, of newly picked files. It is checked against the 51200 KB cap
	 * and reduced when a new image is removed.
	 */
	private long totalAttachmentSize = 0;
	private View galleryContainer;
	/**
	 * Session fields are read once by getSessionDetail; sessionId keeps its default "0" when no
	 * session row exists.
	 */
	private String sessionId = "0", createDate = null, sessionStartDate = null, sessionEndDate = null;

	/**
	 * Bucket for full-size images; uploadAttachment also sends each image to the compressed bucket
	 * below under the same key.
	 */
	private String bucketName;
	private String compressBucketName;
	/**
	 * Built by initTransferBucket and then by initCompressTransferBucket, so the later call that
	 * finds a non-blank bucket is the one kept. When both leave it null, sending falls back to
	 * base64 image data in the request body.
	 */
	private TransferUtility transferUtility;
	private boolean galleryEdit = false;
	/**
	 * Set by text edits and by class selection; when true, leaving through the menu or the back
	 * press asks for confirmation first.
	 */
	private boolean unsavedChanges = false;
	/**
	 * Blocks a second send while one is running. It is cleared when the web call returns or fails,
	 * or when the upload loop throws.
	 */
	private boolean isSendingRequest = false;
	/**
	 * newImageCount is the number of uploads started in uploadAttachment. uploadImageCount grows
	 * on each completion or error, and the request is sent once it reaches newImageCount.
	 */
	private int uploadImageCount;
	private int newImageCount;
	private CreateGalleryResponse response = null;

	/**
	 * Parallel arrays indexed by position in galleryDetailList: the name the image had on the
	 * device, the renamed key it is stored under, and its size in bytes. They are fields, so
	 * values written on one send attempt remain for the next.
	 */
	private JSONArray attachmentFileName = new JSONArray();
	private JSONArray attachmentFileChangedName = new JSONArray();
	private JSONArray attachmentFileSize = new JSONArray();
	private String lastsyncdatetime;
	/**
	 * Maps an S3 transfer id to the galleryDetailList position that it uploads, so the listener
	 * can update the right item.
	 */
	private HashMap<Integer, Integer> observerHashMap = new HashMap<>();

	/**
	 * Creates the fragment without arguments, which keeps it in create mode.
	 */
	public static CreateGalleryFragment getInstance() {
		return new CreateGalleryFragment();
	}

	/**
	 * Edit-mode factory. The keys written here, including the capitalised GalleryId and IsEdited,
	 * must match the reads in onViewCreated, because any non-null arguments switch the fragment
	 * into edit mode.
	 */
	public static CreateGalleryFragment getIsntance(ArrayList<GalleryDetail> galleryDetailArrayList, String galleryTitle, String galleryDescription, String galleryId, int isDraft, int isEdited, String createDate) {
		CreateGalleryFragment createMessageFragment = new CreateGalleryFragment();
		Bundle args = new Bundle();
		args.putSerializable("galleryDetailArrayList", galleryDetailArrayList);
		args.putString("galleryTitle", galleryTitle);
		args.putString("galleryDescription", galleryDescription);
		args.putString("GalleryId", galleryId);
		args.putString("createDate", createDate);
		args.putInt("isDraft", isDraft);
		args.putInt("IsEdited", isEdited);
		createMessageFragment.setArguments(args);
		return createMessageFragment;
	}

	/**
	 * The positive callback ignores the list it is passed. It recounts the selection from the
	 * isSelected flags on classArrayList and skips the school-wide entry whose id is -1.
	 */
	private void showClassListDialog() {
		new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
			@Override
			public void onPositiveBtnClick(ArrayList<?> selectedItemList) {
				selectedClassCount = 0;
				for (Class item : classArrayList) {
					if (item.getClassId() != -1 && item.isSelected()) {
						selectedClassCount++;
					}
				}
				// Example: two ticked classes give selectedClassCount 2 and the text "2 Classes
				// selected". With no class ticked, the field is cleared and unsavedChanges is left
				// as it was.
				if (selectedClassCount == 1) {
					unsavedChanges = true;
					selectedClass.setText(selectedClassCount + " Class selected");
				} else if (selectedClassCount > 1) {
					unsavedChanges = true;
					selectedClass.setText(selectedClassCount + " Classes selected");
				} else if (selectedClassCount == 0) {
					selectedClass.setText(null);
				}
			}

			@Override
			public void onNegativeBtnClick() {

			}
		}).show();
	}

	/**
	 * Fills classArrayList from the database and puts a school-wide entry with id -1 in front of
	 * the rows. That entry is added only when at least one class row exists, so an empty table
	 * leaves the list empty and onClick then reports that there are no classes.
	 */
	private void getClassList() {
		Cursor cursor = dataBaseManager.getClasses(false);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Class defaultClass = new Class();
				defaultClass.setClassId(-1);
				defaultClass.setClassName(preferenceManager.getSchoolName());
				classArrayList.add(defaultClass);
				do {
					Class classDb = new Class();
					classDb.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
					classDb.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
					classArrayList.add(classDb);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		// In edit mode, marks the classes already linked to this gallery and counts them; linked
		// ids that are missing from the list are ignored.
		if (galleryEdit) {
			selectedClassCount = 0;
			Cursor cur = dataBaseManager.getGalleryAssociatedClasses(galleryId + "");
			if (cur != null && cur.moveToFirst()) {
				do {
					int classId = cur.getInt(cur.getColumnIndex("Gallary_AssociatedClassID"));
					for (Class cls : classArrayList) {
						if (classId == cls.getClassId()) {
							cls.setSelected(true);
							selectedClassCount = selectedClassCount + 1;
						}
					}
				} while (cur.moveToNext());
				selectedClass.setText(selectedClassCount + " Classes selected");
			}
		}
	}

	/**
	 * Accepts one picked image, resolves it to a file path, and enforces a 10240 KB cap per file
	 * and a 51200 KB cap in total. Example: with 49000 KB already attached, a 3000 KB file gives
	 * 52000 > 51200, so it is rejected and the total stays unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Uri singleImageUri = data.getData();
			File file;
			String path = Utility.getPath(mActivity, singleImageUri);
			// Dropping the first four characters keeps the leading slash, so raw:/storage/x.jpg
			// becomes /storage/x.jpg.
			if (path.startsWith("raw:/")) {
				path = path.substring(4, path.length());
			}
			file = new File(path);
			// Integer division truncates, so a 1500-byte file counts as 1 KB and any file under
			// 1024 bytes counts as 0.
			long fileSize = file.length() / 1024;
			if (fileSize > 10240) {
				Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
			} else {
				if (totalAttachmentSize + fileSize > 51200) {
					Utility.showToast(mActivity, "Total file size should be less than or equal to 50MB.");
				} else {
					totalAttachmentSize += fileSize;
					bindAttachment(file);
				}
			}
		}
	}

	/**
	 * Handles the storage permission request made by checkPermission. The request code is not
	 * checked, and an empty result array counts as a denial.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showImagePicker();
		} else {
			Utility.showToast(mActivity, "Permission Denial");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Both lists are recreated each time the view is built, so class and attachment state starts
	 * empty; in edit mode onViewCreated then replaces galleryDetailList.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		classArrayList = new ArrayList<>();
		galleryDetailList = new ArrayList<>();
		return inflater.inflate(R.layout.fragment_create_gallery, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Arguments are read before the adapter is built, so the adapter wraps the passed image
		// list rather than the empty one.
		if (getArguments() != null) {
			galleryDetailList = (ArrayList<GalleryDetail>) getArguments().getSerializable("galleryDetailArrayList");
			galleryEdit = true;
		}
		super.onViewCreated(view, savedInstanceState);
		selectedClass = view.findViewById(R.id.select_class_spinner);
		albumTitle = view.findViewById(R.id.album_title);
		albumDescription = view.findViewById(R.id.album_description);
		accessTextView = view.findViewById(R.id.gallery_access_textview);
		attachmentRecyclerView = view.findViewById(R.id.recycler_view);
		sendButtom = view.findViewById(R.id.send_button);
		addImages = view.findViewById(R.id.add_images_button);
		galleryContainer = view.findViewById(R.id.gallery_container);
		// Three-column grid of attachment thumbnails. The adapter shares galleryDetailList, so
		// list changes need the notify calls made in bindAttachment and onItemClick.
		WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mActivity, 3);
		galleryAttachmentAdapter = new GalleryAttachmentAdapter(mActivity, galleryDetailList, this);
		dataBaseManager = new DataBaseManager(mActivity);
		preferenceManager = PreferenceManager.getInstance(mActivity);
		// Last sync time for gallery data, sent as GalleryLastSyncdate in every save request.
		lastsyncdatetime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppGalleryData",preferenceManager.getDatabaseId());
		attachmentRecyclerView.setHasFixedSize(false);
		attachmentRecyclerView.setLayoutManager(layoutManager);
		attachmentRecyclerView.setAdapter(galleryAttachmentAdapter);
		selectedClass.setOnClickListener(this);
		sendButtom.setOnClickListener(this);
		addImages.setOnClickListener(this);

		// Any text change marks the form dirty. These watchers are attached before the edit-mode
		// setText calls below, so prefilling the fields also sets unsavedChanges.
		albumTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				unsavedChanges = true;
			}
		});
		albumDescription.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				unsavedChanges = true;
			}
		});

		// galleryId is parsed only when GalleryId is present; otherwise it stays 0 and
		// saveGalleryOffline treats the album as new. A non-numeric value throws
		// NumberFormatException here.
		if (galleryEdit) {
			albumTitle.setText(getArguments().get("galleryTitle").toString());
			albumDescription.setText(getArguments().get("galleryDescription").toString());
			createDate = getArguments().getString("createDate");
			String galIdTemp = getArguments().getString("GalleryId");
			if (galIdTemp != null) {
				galleryId = Integer.parseInt(galIdTemp);
			}
			isDraft = getArguments().getInt("isDraft");
			isEdited = getArguments().getInt("IsEdited");
		}
		// Session and bucket setup must run before any send, because checkSessionRange reads the
		// session dates and the upload branch depends on transferUtility.
		getSessionDetail();
		initTransferBucket();
		initCompressTransferBucket();
		// Tints the container's border. A background that is not a GradientDrawable fails the
		// cast, and the exception is only logged.
		try {
			GradientDrawable drawable = (GradientDrawable) galleryContainer.getBackground();
			drawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_gallery));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The branch association flag decides whether the form is shown. The class list is loaded
		// only in that case, so otherwise classArrayList stays empty.
		if (dataBaseManager.getBranchAssociation("Gallary")) {
			getClassList();
			galleryContainer.setVisibility(View.VISIBLE);
			accessTextView.setVisibility(View.GONE);
		} else {
			galleryContainer.setVisibility(View.GONE);
			accessTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every menu item, including home, is treated as a request to leave the screen, with the
	 * unsaved-changes prompt shown when needed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (unsavedChanges) {
			Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
				@Override
				public void onPositiveButtonClick() {
					mActivity.finish();
				}
			});
		} else {
			mActivity.finish();
		}
		return true;
	}

	/**
	 * Reads the pool and region details for the full-size bucket, and builds a TransferUtility
	 * only when the bucket name is non-blank.
	 */
	private void initTransferBucket() {
		Cursor cursor = dataBaseManager.getBucketDetails("GalleryBucket");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
				String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
				String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
				bucketName = cursor.getString(cursor.getColumnIndex("GalleryBucket"));
				if (bucketName != null && bucketName.trim().length() > 0) {
					transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
				}
			}
			cursor.close();
		}
	}

	/**
	 * Asks for the external storage write permission before picking an image; a granted request
	 * continues in onRequestPermissionsResult.
	 */
	private void checkPermission() {
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		} else {
			showImagePicker();
		}
	}

	private void showImagePicker() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");        //show only images
		// setAction replaces ACTION_PICK, so the chooser offers GET_CONTENT providers limited to
		// openable images, one image per pick.
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
		intent.putExtra("return-data", true);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_GALLERY);
	}

	/**
	 * Same lookup for the compressed bucket. A non-blank name replaces any TransferUtility built
	 * by initTransferBucket.
	 */
	private void initCompressTransferBucket() {
		Cursor cursor = dataBaseManager.getBucketDetails("GalleryBucketCompress");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
				String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
				String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
				compressBucketName = cursor.getString(cursor.getColumnIndex("GalleryBucketCompress"));
				if (compressBucketName != null && compressBucketName.trim().length() > 0) {
					transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
				}
			}
			cursor.close();
		}
	}

	/**
	 * Sets the title to Edit Album or New Album only when the detail toolbar exists; the options
	 * menu is enabled either way.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (mActivity != null && (Toolbar) mActivity.findViewById(R.id.detail_toolbar) != null) {
			setHasOptionsMenu(true);
			if (galleryEdit) {
				((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Edit Album");
			} else {
				((AppCompatActivity) mActivity).getSupportActionBar().setTitle("New Album");
			}
		}
		setHasOptionsMenu(true);
	}

	/**
	 * Routes the add, send and class controls. The class dialog opens only when getClassList has
	 * found classes.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_images_button) {
			checkPermission();
		} else if (v.getId() == R.id.send_button) {
			sendGalleryButton();
		} else if (v.getId() == R.id.select_class_spinner) {
			if (!classArrayList.isEmpty()) {
				showClassListDialog();
			} else {
				Utility.showMessage(mActivity, getString(R.string.no_classes));
			}
		}
	}

	/**
	 * New images get detail id 0, which every later step reads as not yet on the server; images
	 * that came from the server keep positive ids.
	 */
	private void bindAttachment(File file) {

		GalleryDetail galleryDetail = new GalleryDetail();
		galleryDetail.setGallaryImageOffLine(file.getAbsolutePath());
		galleryDetail.setGallaryDetailID(0);
		galleryDetailList.add(galleryDetail);
		galleryAttachmentAdapter.notifyItemInserted(galleryDetailList.size() - 1);
	}

	/**
	 * Checks that at least one class is selected and, in edit mode, that the album's creation date
	 * lies in the current session, then asks for confirmation. On confirmation it uploads when
	 * online, or stores the album offline when not.
	 */
	private void sendGalleryButton() {
		String galleryAlbumName = albumTitle.getText().toString();
		String galleryDesc = albumDescription.getText().toString();
		View v = null;
		boolean cancel = false;
		if (selectedClassCount < 1) {
			Utility.showToast(mActivity, "Select any class.");
			v = selectedClass;
			cancel = true;
		}
		if (cancel) {
			v.requestFocus();
		} else {
			boolean checkSessionRange = checkSessionRange();
			// An out-of-range edit shows the session dates, converted from yyyy-MM-dd HH:mm:ss to
			// dd-MMM-yy, and stops here.
			if (galleryEdit && !checkSessionRange) {
				String startDateStr = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
				String endDateStr = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
				Utility.showMessage(mActivity, getString(R.string.error_session_out, startDateStr, endDateStr));
				return;
			}

			String message;
			if (galleryEdit) {
				message = getString(R.string.update_gallery_prompt);
			} else {
				message = getString(R.string.create_gallery_alert);
			}
			Utility.showMessage(mActivity, getString(R.string.send), getString(R.string.cancel), message, new DialogButtonClickListener() {
				@Override
				public void onPositiveButtonClick() {
					if (Utility.isNetConnected(mActivity)) {
						// The guard is checked inside the confirm callback, so confirming again
						// while a send is running returns without starting another upload.
						if (isSendingRequest)
							return;
						isSendingRequest = true;
						showProgress(true);
						// With no TransferUtility the images travel as base64 in the request;
						// otherwise they go to S3 first.
						if (transferUtility == null) {
							nonTransferUtilityUploadAttachment();
						} else {
							uploadAttachment();
						}
					} else {
						saveGalleryOffline();
					}
				}
			});
		}
	}

	/**
	 * Reads the start date, end date and id from the session row for argument 0. With no row the
	 * fields keep their defaults, and checkSessionRange treats null dates as in range.
	 */
	private void getSessionDetail() {
		Cursor cursor = dataBaseManager.getSessionDetail(0);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				sessionStartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
				sessionEndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
				sessionId = cursor.getString(cursor.getColumnIndex("ID"));
			}
			cursor.close();
		}
	}

	/**
	 * Returns true when either session date or createDate is missing, so new albums always pass
	 * this check.
	 */
	private boolean checkSessionRange() {
		if (sessionStartDate == null || sessionEndDate == null)
			return true;

		// Turns a yyyy-MM-ddTHH:mm:ss value into the space-separated form that the pattern below
		// expects. The fields are overwritten in place, so repeated calls change nothing further.
		sessionStartDate = sessionStartDate.replace("T", " ");
		sessionEndDate = sessionEndDate.replace("T", " ");
		if (createDate != null) {
			return DateFormatter.checkDateRange(createDate, sessionStartDate, sessionEndDate, "dd-MMM-yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss");
		}
		return true;
	}

	/**
	 * Fallback used when no TransferUtility exists: each new image keeps its own file name as its
	 * stored name, and sendGalleryRequest later fills in the actual names and the base64 data.
	 * count follows the list position so that the arrays stay aligned with galleryDetailList.
	 */
	private void nonTransferUtilityUploadAttachment() {
		if (!galleryDetailList.isEmpty()) {
			int count = 0;
			for (GalleryDetail galleryDetail : galleryDetailList) {
				if (galleryDetail.getGallaryDetailID() == 0) {
					String fileNameToBeUpload = galleryDetail.getGallaryImageOffLine().substring(galleryDetail.getGallaryImageOffLine().lastIndexOf("/") + 1, galleryDetail.getGallaryImageOffLine().length());
					try {
						attachmentFileName.put(count, null);
						attachmentFileChangedName.put(count, fileNameToBeUpload);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				count++;
			}
			sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
		} else {
			sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
		}
	}

	/**
	 * Starts one full-size and one compressed S3 upload for each new image, and records names and
	 * sizes for existing ones. Only the full-size upload is tracked. sendGalleryRequest runs once
	 * every tracked upload has completed or failed, or at once when there are no new images.
	 */
	private void uploadAttachment() {
		if (!galleryDetailList.isEmpty()) {
			try {
				uploadImageCount = 0;
				newImageCount = 0;
				int position = 0;
				for (GalleryDetail galleryDetail : galleryDetailList) {
					if (galleryDetail.getGallaryDetailID() == 0) {
						newImageCount++;
						String fileNameToBeUpload = galleryDetail.getGallaryImageOffLine().substring(galleryDetail.getGallaryImageOffLine().lastIndexOf("/") + 1, galleryDetail.getGallaryImageOffLine().length());
						File file = new File(galleryDetail.getGallaryImageOffLine());
						attachmentFileSize.put(position, file.length());
						String nameFile = file.getName();
						int dotIndex = nameFile.lastIndexOf(".");
						String ext = dotIndex < 0 ? "" : nameFile.substring(dotIndex, nameFile.length());
						String nameFileWithOutExt = dotIndex < 0 ? nameFile : nameFile.substring(0, dotIndex);
						// Cleans the base name: characters other than word characters and
						// whitespace are dropped, then percent signs and spaces. Example: "My
						// Photo (1).jpg" gives MyPhoto1, and the next line makes
						// MyPhoto1-<databaseId><millis>.jpg.
						nameFileWithOutExt = nameFileWithOutExt.replaceAll("[^1-9\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "");
						nameFileWithOutExt = nameFileWithOutExt + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();
						String fileFullName = nameFileWithOutExt + ext;
						attachmentFileChangedName.put(position, fileFullName);
						String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
						File file1 = new File(localPath, nameFileWithOutExt + ext);
						// The copy in the app folder is what gets uploaded; copyFile is the
						// fallback when copyImageFile reports failure.
						if (!TransferHelper.copyImageFile(file, file1)) {
							TransferHelper.copyFile(file, file1);
						}
						// Produces a copy scaled to fit within 400 by 400 in the compress folder,
						// which is uploaded to the compressed bucket under the same key.
						File file2 = getResizedBitmap(file1.getPath(), nameFileWithOutExt + ext, 400.0f, 400.0f);
						TransferObserver observer = transferUtility.upload(bucketName, file1.getName(), file1);
						observer.setTransferListener(transferListener);
						// Links this transfer id to its list position so the listener can find the
						// image.
						observerHashMap.put(observer.getId(), position);
						transferUtility.upload(compressBucketName, file1.getName(), file2);

					} else {
						// Existing images count as uploaded, and their current file name fills
						// both name arrays.
						File file = new File(galleryDetail.getGallaryImage());
						galleryDetail.setUploaded(true);
						attachmentFileSize.put(position, file.length());
						attachmentFileName.put(position, file.getName());
						attachmentFileChangedName.put(position, file.getName());
					}
					position++;
				}
				// When all images already exist, no listener will fire, so the request is sent
				// from here.
				if (newImageCount == 0) {
					sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showProgress(false);
				isSendingRequest = false;
			}
		} else {
			sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
		}
	}

	/**
	 * Listener for the full-size uploads only. Both completion and error count toward
	 * uploadImageCount, so the save request is sent even if some uploads fail; failed images keep
	 * isUploaded false and are then sent as base64.
	 */
	private TransferListener transferListener = new TransferListener() {

		@Override
		public void onStateChanged(int id, TransferState state) {
			Log.e("Profile TransferState :", state.toString());
			if (TransferState.COMPLETED.equals(state)) {
				try {
					// A completed image gets its original device name in attachmentFileName at the
					// same position.
					int pos = observerHashMap.get(id);
					GalleryDetail galleryDetail = galleryDetailList.get(pos);
					String fileNameToBeUpload = galleryDetail.getGallaryImageOffLine().substring(galleryDetail.getGallaryImageOffLine().lastIndexOf("/") + 1, galleryDetail.getGallaryImageOffLine().length());
					attachmentFileName.put(pos, fileNameToBeUpload);
					galleryDetail.setUploaded(true);
					uploadImageCount++;
					if (uploadImageCount >= newImageCount) {
						sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

		}

		// A failed image stays marked as not uploaded, which makes sendGalleryRequest embed it as
		// base64.
		@Override
		public void onError(int id, Exception ex) {
			int pos = observerHashMap.get(id);
			GalleryDetail galleryDetail = galleryDetailList.get(pos);
			galleryDetail.setUploaded(false);
			uploadImageCount++;
			if (uploadImageCount >= newImageCount) {
				sendGalleryRequest(attachmentFileName, attachmentFileChangedName);
			}
		}
	};

	/**
	 * Decodes the image at a reduced sample size so it fits within width by height while keeping
	 * its aspect ratio, then writes it as PNG into the compress subfolder. The target file is
	 * returned even when decoding or writing failed and the exception was only logged.
	 */
	private File getResizedBitmap(String picturePath, String fileNameToBeUpload, float width, float height) {
		String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder) + "compress";
		File folder = new File(localPath);
		File file1 = new File(folder, fileNameToBeUpload);
		try {
			if (!folder.exists()) {
				folder.mkdirs();
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so no pixel memory is allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath, options);
			int actualHeight = options.outHeight;
			int actualWidth = options.outWidth;
			float imgRatio = ((float) actualHeight * (float) 1) / ((float) actualWidth * (float) 1);
			float maxRatio = width / height;
			//width and height values are set maintaining the aspect ratio of the image
			if (actualWidth > width || actualHeight > height) {
				// imgRatio is height over width. Example: a 1200x800 image gives 0.667, which is
				// below 1, so the width is clamped: the scale is 400/1200, the height becomes 266
				// and the width 400.
				if (imgRatio < maxRatio) {
					imgRatio = width / actualWidth;
					actualHeight = (int) (imgRatio * actualHeight);
					actualWidth = (int) width;
				} else if (imgRatio > maxRatio) {
					imgRatio = height / actualHeight;
					actualWidth = (int) (imgRatio * actualWidth);
					actualHeight = (int) height;
				} else {
					actualHeight = (int) height;
					actualWidth = (int) width;
				}
			}
			//setting inSampleSize value allows to load a scaled down version of the original image
			options.inSampleSize = TransferHelper.calculateInSampleSize(options, actualWidth, actualHeight);
			// The second pass decodes the pixels at the sample size chosen from the target
			// dimensions.
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			Bitmap scaledBitmap = BitmapFactory.decodeFile(picturePath, options);
			//write the compressed bitmap at the destination specified by filename.

			file1.createNewFile();
			FileOutputStream fos = new FileOutputStream(file1);
			try {
				scaledBitmap.compress(Bitmap.CompressFormat.PNG, 80 /*ignored for PNG*/, fos);
			} finally {
				fos.close();
			}
			scaledBitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file1;
	}

	/**
	 * Builds the save request from the form and posts it asynchronously; the reply arrives in
	 * onWebResponse or onWebError. The name arrays passed in are the shared fields, and they are
	 * updated in place.
	 */
	public void sendGalleryRequest(JSONArray attachmentFileName, JSONArray attachmentFileChangedName) {

		String galleryAlbumName = albumTitle.getText().toString();
		String galleryDesc = albumDescription.getText().toString();
		String id;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// A draft that was never edited is sent with GalID 0; every other case sends the
			// current galleryId.
			if (isDraft == 1 && isEdited == 0) {
				id = "0";
			} else if (isDraft == 1 && isEdited == 1) {
				id = galleryId + "";
			} else {
				id = galleryId + "";
			}

			jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
			jsonObject.put("EmpID", preferenceManager.getTeacherId());
			jsonObject.put("BranchID", preferenceManager.getBranchId());
			jsonObject.put("GalleryLastSyncdate", lastsyncdatetime);
			jsonObject.put("GalID", id);
			jsonObject.put("IsApp", "1");
			jsonObject.put("GalleryAlbumName", galleryAlbumName);
			jsonObject.put("GalleryDescription", galleryDesc);
			jsonObject.put("SelectedSessionMasterID", sessionId);
			// Only class ids above 0 are added, so the school-wide -1 entry is never sent.
			if (selectedClassCount < 1) {
				jsonObject.put("Class_ID", "");
			} else {
				JSONArray associatedClasses = new JSONArray();
				for (Class classDb : classArrayList) {
					if (classDb.getClassId() > 0) {
						if (classDb.isSelected()) {
							associatedClasses.put(classDb.getClassId());
						}
					}
				}
				jsonObject.put("Class_ID", associatedClasses);
			}
			if (!galleryDetailList.isEmpty()) {
				JSONArray galleryDetailId = new JSONArray();
				JSONArray base64String = new JSONArray();
				int position = 0;
				for (GalleryDetail galleryDetail : galleryDetailList) {
					// Existing server images send their stored file name, or a name cut from the
					// image path when none is stored, together with their detail id and empty
					// base64.
					if (galleryDetail.getGallaryDetailID() > 0) {
						String fileNameToBeUpload = galleryDetail.getFile_name();
						if (fileNameToBeUpload == null || fileNameToBeUpload.trim().length() < 1) {
							if (galleryDetail.getGallaryImageOffLine() == null) {
								fileNameToBeUpload = galleryDetail.getGallaryImage().substring(galleryDetail.getGallaryImage().lastIndexOf("/") + 1, galleryDetail.getGallaryImage().length());
							} else {
								fileNameToBeUpload = galleryDetail.getGallaryImageOffLine().substring(galleryDetail.getGallaryImageOffLine().lastIndexOf("/") + 1, galleryDetail.getGallaryImageOffLine().length());
							}
						}
						attachmentFileName.put(position, fileNameToBeUpload);
						galleryDetailId.put(position, galleryDetail.getGallaryDetailID());
						base64String.put("");
					} else {
						// New images whose S3 upload did not complete are embedded as base64 and
						// named from their device path. Uploaded ones send empty base64 and keep
						// the name the listener set.
						if (!galleryDetail.isUploaded()) {
							String fileNameToBeUpload = galleryDetail.getGallaryImageOffLine().substring(galleryDetail.getGallaryImageOffLine().lastIndexOf("/") + 1, galleryDetail.getGallaryImageOffLine().length());
							String encodedString = Utility.getBase64String(galleryDetail.getGallaryImageOffLine());
							base64String.put(encodedString);
							attachmentFileName.put(position, fileNameToBeUpload);
						} else {
							base64String.put("");
						}
						galleryDetailId.put(position, 0);
					}
					position++;
				}
				jsonObject.put("File_ActualName", attachmentFileName);
				jsonObject.put("File_Name", attachmentFileChangedName);
				jsonObject.put("File_Base64String", base64String);
				jsonObject.put("GalleryDetailID", galleryDetailId);
			} else {
				jsonObject.put("File_ActualName", "");
				jsonObject.put("File_Name", "");
				jsonObject.put("File_Base64String", "");
				jsonObject.put("GalleryDetailID", "");
			}
			Log.e("Gallery Save", "jsonObject " + jsonObject);
			RequestHandler requestHandler = new RequestHandler();
			requestHandler.postAsync(getString(R.string.web_service_new) + "PostSaveAlbumForOffline", jsonObject, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the album locally when offline. In edit mode it first calls the database update
	 * helpers for this gallery id. A new album gets a temporary id; an existing one keeps
	 * galleryId with edited flag 1, or the passed isEdited while it is still a draft. It then
	 * inserts album and image rows and closes the activity.
	 */
	public void saveGalleryOffline() {
		try {
			if (galleryEdit) {
				dataBaseManager.updateEditGallery(galleryId + "");
				dataBaseManager.updateGalleryDetail(galleryId + "");
				dataBaseManager.updateGalleryClass(galleryId + "", 0);
			}
			String albumId;
			int editEd = 0;
			if (galleryId == 0) {
				albumId = Utility.getTempId();
				editEd = 0;
			} else {
				albumId = galleryId + "";
				if (isDraft == 1) {
					editEd = isEdited;
				} else {
					editEd = 1;
				}
			}
			// Each selected class gets its own album row with the same album id, title, image
			// count and edited flag.
			if (classArrayList.size() > 0) {
				for (Class classDb : classArrayList) {
					if (classDb.getClassId() > 0) {
						if (classDb.isSelected()) {
							// One gallery row is inserted per selected class. With an empty image
							// list, the cover image is stored as an empty string.
							dataBaseManager.insertGalleryDetails(albumId + "",
									albumTitle.getText().toString(),
									galleryDetailList.isEmpty() ? "" : galleryDetailList.get(0).getGallaryImageOffLine(),
									"",
									galleryDetailList.size() + "",
									DateFormatter.getDate("dd-MMM-yyyy hh:mm a"),
									DateFormatter.getDate("dd-MMM-yyyy hh:mm a"),
									albumDescription.getText().toString(),
									classDb.getClassId() + "",
									editEd + "", classDb.getClassId() + "", sessionId);
						}
					}
				}
			}
			if (galleryDetailList.size() > 0) {
				for (GalleryDetail galleryDetail : galleryDetailList) {
					// Existing images are inserted again with their stored paths and detail id.
					if (galleryDetail.getGallaryDetailID() > 0) {
						String galleryDetailId = galleryDetail.getGallaryDetailID() + "";
						dataBaseManager.insertGalleryImagesDetails(preferenceManager.getTeacherId() + "",
								preferenceManager.getDatabaseId(),
								galleryDetailId + "",
								albumId,
								"1",
								galleryDetail.getGallaryImage(),
								galleryDetail.getGallaryOriginalImage(),
								galleryDetail.getGallaryOriginalImageOffline(),
								galleryDetail.getFilePath(),
								galleryDetail.file_name, "");
					} else {
						// New images are copied into the app folder under a stamped name so the
						// stored path stays valid. Unlike uploadAttachment, no hyphen separates
						// the name from the stamp here.
						File origFile = new File(galleryDetail.getGallaryImageOffLine());
						String nameFile = origFile.getName();
						int dotIndex = nameFile.lastIndexOf(".");
						String ext = dotIndex < 0 ? "" : nameFile.substring(dotIndex, nameFile.length());
						String nameFileWithOutExt = dotIndex < 0 ? nameFile : nameFile.substring(0, dotIndex);
						nameFileWithOutExt = nameFileWithOutExt.replaceAll("[^\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "");
						nameFileWithOutExt = nameFileWithOutExt + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();

						String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
						File file1 = new File(localPath, nameFileWithOutExt + ext);
						if (!TransferHelper.copyImageFile(origFile, file1)) {
							TransferHelper.copyFile(origFile, file1);
						}

						// The copied path fills every path column, the name column gets its last
						// segment, and the detail id is 0.
						String offlinePath = file1.getAbsolutePath();
						String fileNameToBeUpload = offlinePath.substring(offlinePath.lastIndexOf("/") + 1, offlinePath.length());
						String galleryDetailId = 0 + "";
						dataBaseManager.insertGalleryImagesDetails(preferenceManager.getTeacherId() + "",
								preferenceManager.getDatabaseId(),
								galleryDetailId + "",
								albumId,
								"1",
								offlinePath + "",
								offlinePath,
								offlinePath,
								offlinePath,
								fileNameToBeUpload, "");
					}
				}
			}
			if (galleryEdit) {
				Utility.showToast(mActivity, "Album edited successfully, Album will be sent to the students once you sync your app");
			} else {
				Utility.showToast(mActivity, "Album saved successfully, Album will be sent to the students once you sync your app");
			}
			// Any exception is only logged, which leaves the screen open with no toast.
			mActivity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the reply with Gson. Status 1 with a result replaces the local rows for this gallery
	 * with the server's rows, starts image downloads, returns the gallery id to the caller and
	 * closes. Status 1 with an empty result shows the server message. A null response shows a
	 * toast and closes; any other status does nothing further.
	 */
	@Override
	public <T> void onWebResponse(T response, String url, Bundle args) {
		showProgress(false);
		isSendingRequest = false;
		try {
			if (response != null) {
				Log.e("GalleryResponse", response.toString());
				Gson gson = new GsonBuilder().create();
				try {
					// A parse failure leaves this.response unchanged.
					this.response = gson.fromJson(response.toString(), CreateGalleryResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (this.response != null && this.response.getStatus() == 1) {
					List<GalleryResult> result = this.response.getResult();
					if (result != null && !result.isEmpty()) {
						final GalleryResult insertGalleryResult = result.get(0);
						// In edit mode the old local gallery, image and class rows are deleted
						// before the server rows are inserted, so the gallery is not stored twice.
						if (galleryEdit) {
							dataBaseManager.deleteGallery(galleryId + "");
							dataBaseManager.deleteGalleryDetail(galleryId + "");
							dataBaseManager.deleteGalleryClass(galleryId + "");
						}
						dataBaseManager.insertGalleryImagesDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), insertGalleryResult.getTeacherGalleryResponsedetailimage());
						dataBaseManager.insertGalleryDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), insertGalleryResult.getTeacherGalleryResponsedetail());
						// Each returned image is fetched in the background into the app folder,
						// and its detail id is used to update its row.
						for (TeacherSyncGalleryResponsedetailimage galleryDetailimage : insertGalleryResult.getTeacherGalleryResponsedetailimage()) {
							new DownloadImageTask().execute(galleryDetailimage.getGallaryImage(), galleryDetailimage.getGallaryDetailID() + "");
						}
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								// The caller receives the gallery id of the first returned detail
								// row under the extra key galleryId.
								intent.putExtra("galleryId", insertGalleryResult.getTeacherGalleryResponsedetail().get(0).getGallaryID());
								mActivity.setResult(Activity.RESULT_OK, intent);
								Utility.showToast(mActivity, CreateGalleryFragment.this.response.getMessage());
								mActivity.finish();
							}
						});
					} else {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The message goes through Html.fromHtml, and its plain text is
								// shown.
								Utility.showMessage(mActivity, Html.fromHtml(CreateGalleryFragment.this.response.getMessage()).toString(), new DialogButtonClickListener() {
									@Override
									public void onPositiveButtonClick() {
										mActivity.finish();
									}
								});
							}
						});
					}
				}
			} else {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Utility.showToast(mActivity, "Try Again later !!");
					}
				});
				mActivity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the send state on the UI thread and shows the error; finish is called straight after
	 * the runnable is posted.
	 */
	@Override
	public void onWebError(final String error) {
		mActivity.runOnUiThread(new Runnable() {
			String errors = error;

			@Override
			public void run() {
				showProgress(false);
				isSendingRequest = false;
				Utility.showToast(mActivity, errors);
			}
		});
		mActivity.finish();
	}

	/**
	 * Back handling matches onOptionsItemSelected: confirmation is asked only when unsavedChanges
	 * is set.
	 */
	public void onBackPress() {
		if (unsavedChanges) {
			Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
				@Override
				public void onPositiveButtonClick() {
					mActivity.finish();
				}
			});
		} else {
			mActivity.finish();
		}
	}

	/**
	 * Removing an image asks for confirmation first.
	 */
	@Override
	public void onItemClick(final int position, View v) {
		if (v.getId() == R.id.image_cancel) {
			Utility.showMessage(mActivity, getString(R.string.ok), getString(R.string.cancel), "Are you sure you want to delete this file?", () -> {
				try {
					// The position is checked again inside the callback because the list may have
					// shrunk while the dialog was open.
					if (position >= galleryDetailList.size()) {
						return;
					}
					GalleryDetail galleryDetail = galleryDetailList.get(position);
					galleryDetailList.remove(galleryDetail);
					galleryAttachmentAdapter.notifyDataSetChanged();
					// Only new images give their size back to totalAttachmentSize, since only new
					// images were added to it.
					if (galleryDetail.getGallaryDetailID() < 1) {
						File file = new File(galleryDetail.getGallaryImageOffLine());
						long fileSize = file.length() / 1024;
						totalAttachmentSize -= fileSize;
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			});
		}
	}

	/**
	 * Empty; nothing here responds to these callbacks.
	 */
	@Override
	public void onItemClick(int i, WallPost wallPost) {
	}

	@Override
	public void onSyncComplete() {

	}

	/**
	 * Downloads one image URL into the app folder and records the local path for its detail row.
	 * params[0] is the URL and params[1] is the detail id. The result is the local path, or the
	 * string false when an error stops the task before the database update.
	 */
	public class DownloadImageTask extends AsyncTask<String, Void, String> {
		final Calendar c = Calendar.getInstance();
		final String appFolder = getString(R.string.AppFolder);
		String res = "false";

		@Override
		protected String doInBackground(String... params) {
			String detailId = params[1];
			try {
				String fileName = Utility.getFileName(params[0]);
				URL url = new URL(params[0]);
				// Rebuilding through the multi-argument URI constructor percent-encodes
				// characters, such as spaces, that the raw URL may contain.
				URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
				url = uri.toURL();

				Log.e("downloadFile ", " urlStr " + url);
				URLConnection connection = url.openConnection();
				connection.connect();
				String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + appFolder;
				File folder = new File(PATH);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				// A file with the same name that already exists is reused without downloading,
				// although the connection above has already been opened.
				if (!new File(folder + "/" + fileName).exists()) {
					InputStream input = new BufferedInputStream(connection.getInputStream());
					OutputStream output = null;
					try {
						output = new FileOutputStream(folder + "/" + fileName);
						byte data[] = new byte[1024];
						int count;
						while ((count = input.read(data)) != -1) {
							output.write(data, 0, count);
						}
						output.flush();
					} catch (Exception e) {
						// A partial file is deleted so that a later run does not treat it as
						// complete.
						new File(folder + "/" + fileName).delete();
						throw e;
					} finally {
						if (output != null) {
							output.close();
						}
						input.close();
					}
					res = folder + "/" + fileName;
				} else {
					res = folder + "/" + fileName;
				}

				// Runs for both newly downloaded and already present files.
				dataBaseManager.updateGalleryDetail(detailId, res, fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
