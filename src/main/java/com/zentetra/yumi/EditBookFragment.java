/*
 * Edit screen for one trade entry. onCreate takes the entry from DataManager, and onCreateView
 * wires fields and buttons and prefills the text. saveEdits copies the string fields into the
 * entry and saves it in the background. A picked image comes back through onActivityResult, which
 * starts uploading it at once and keeps it in imageFile so a later save attaches it. Helper
 * classes get this fragment and reach its package-visible fields; BookSaveCallback, for example,
 * uses progressDialog and saveButton.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * Edit screen for the trade held by DataManager. title, details, contact, position and tag hold the
 * values that saveEdits writes back.
 */
public class EditBookFragment extends Fragment {
    /**
     * BookSaveCallback sets this to 100 progress after a successful save; onActivityResult
     * re-enables it whenever no upload is started.
     */
    CircularProgressButton saveButton;
    CircularProgressButton imageButton;
    Dialog progressDialog;
    ImageChooser imageChooser;
    String title;
    String details;
    String contact;
    String position;
    private String status = "on";
    private String mode = "sell";
    private BookInfo currentEntry;
    private DataManager dataManager;
    private LocationHelper locationHelper;
    private AVUser currentUser;
    private EditText contactEdit;
    private EditText positionEdit;
    private EditText titleEdit;
    private EditText detailsEdit;
    private EditText tagEdit;
    private String page = "0";
    /**
     * Null until a picked image is wrapped; a failed wrap sets it back to null.
     */
    AVFile imageFile = null;
    TextView progressText;
    private final int minLength = 2;
    private final int maxLength = 10;
    String tag = "";
    private String tagPrefix = "";
    private String fallbackTag = "null";

    public EditBookFragment() {

    }

    public static EditBookFragment newInstance() {
        return new EditBookFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getActivity());
        // The entry shown here comes from getEditingBook(). saveEdits asks for it again and
        // writes to the object it returns.
        currentEntry = dataManager.getEditingBook();
        locationHelper = LocationHelper.getInstance(getActivity());
        imageChooser = new ImageChooser(getActivity());
        setHasOptionsMenu(true);
    }

    /**
     * title, details, contact and position are each trimmed, so they must be non-null here; the
     * prefill in onCreateView sets them only for non-empty stored values.
     */
    final void saveEdits() {
        // An inactive entry is left untouched and no save starts; the toast is the only feedback.
        if (!currentEntry.isActive()) {
            Toast.makeText(getActivity(), "该条目已被投诉，无法编辑！", Toast.LENGTH_SHORT).show();
        } else {
            AVObject entry = dataManager.getEditingBook();
            entry.put("title", title.trim());
            entry.put("details", details.trim());
            entry.put("contact", contact.trim());
            entry.put("position", position.trim());
            // Example: tag "novel ", title " Dune", contact "123", position "Hall" gives "novel
            // Dune 123 Hall". With an empty tag the string starts with a space, which the outer
            // trim removes, giving "Dune 123 Hall".
            entry.put("tag", (tag.trim() + " " + title.trim() + " " + contact.trim() + " " + position.trim()).trim());
            if (imageFile != null) {
                entry.put("image", imageFile);
            }
            // The trailing true makes the dialog's progress indeterminate.
            progressDialog = ProgressDialog.show(getActivity(), "", "正在更新，请稍候...", true);
            entry.saveInBackground(new BookSaveCallback(this));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        getActivity().setTitle("图书编辑");
        View v = inflater.inflate(R.layout.fragment_edit_book, parent, false);
        // Action bar calls exist only from Honeycomb, hence the runtime check; up is shown only
        // when the manifest declares a parent activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getActionBar().setDisplayShowHomeEnabled(false);
            if (NavUtils.getParentActivityName(getActivity()) != null)
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressText = (TextView) v.findViewById(R.id.edit_book_footer_errorString);
        progressText.setVisibility(View.INVISIBLE);
        //Setup Text Validators
        titleEdit = (EditText) v.findViewById(R.id.edit_book_titletext);
        titleEdit.addTextChangedListener(new NameWatcher(this));
        detailsEdit = (EditText) v.findViewById(R.id.edit_book_detailstext);
        detailsEdit.addTextChangedListener(new IntroWatcher(this));
        contactEdit = (EditText) v.findViewById(R.id.edit_book_contacttext);
        contactEdit.addTextChangedListener(new PhoneWatcher(this));
        positionEdit = (EditText) v.findViewById(R.id.edit_book_positiontext);
        positionEdit.addTextChangedListener(new LocationWatcher(this));
        tagEdit = (EditText) v.findViewById(R.id.edit_book_tagtext);
        tagEdit.addTextChangedListener(new TagWatcher(this));

        // If phone is verified, then use phone number
        currentUser = AVUser.getCurrentUser();
        // Contact is locked to the verified phone number. The prefill of the other fields also
        // runs only inside this branch, so for other users title, details and position stay null.
        if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified")) {
            contact = currentUser.getString("mobilePhoneNumber");
            contactEdit.setText(contact);
            contactEdit.setEnabled(false);
            //Prefill
            String st;
            st = currentEntry.getTitle();
            // Null or empty stored values are skipped, leaving both the text view and the field
            // unchanged.
            if (st != null && !st.equals("")) {
                titleEdit.setText(st);
                title = st;
            }
            st = currentEntry.getDetails();
            if (st != null && !st.equals("")) {
                detailsEdit.setText(st);
                details = st;
            }
            st = currentEntry.getPosition();
            if (st != null && !st.equals("")) {
                positionEdit.setText(st);
                position = st;
            }
            // The stored "tag" value is rebuilt on save from this display text plus title, contact
            // and position.
            st = currentEntry.getDisplayTags();
            if (st != null && !st.equals("")) {
                tagEdit.setText(st);
                tag = st;
            }
        }

        imageButton = (CircularProgressButton) v.findViewById(R.id.edit_book_imageUpload);
        imageButton.setIndeterminateProgressMode(true);
        imageButton.setOnClickListener(new ImageChooseClickListener(this));

        saveButton = (CircularProgressButton) v.findViewById(R.id.edit_book_saveButton);
        saveButton.setIndeterminateProgressMode(true);
        saveButton.setOnClickListener(new SubmitClickListener(this));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("EditCrimeFragment", "onActivityResult");
        // When the chooser does not accept the result, nothing is uploaded and only the save
        // button is re-enabled.
        if (imageChooser.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("EditCrimeFragment", "mImageChooser.onActivityResult succeed");
            String[] filePath = imageChooser.getPaths();
            try {
                // Only the first path is used. An empty path array throws inside the try and takes
                // the same recovery as a failed wrap.
                imageFile = AVFile.withAbsoluteLocalPath("image.jpg", filePath[0]);
                Log.d("EditCrimeFragment", "url:" + filePath[0]);
                imageFile.saveInBackground(new FileSaveCallback(this), new UploadProgressCallback(this));
            } catch (Exception e) {
                Log.e("EditCrimeFragment", "AVFile.withAbsoluteLocalPath failed." + e);
                // nothing to upload, so saving doesn't wait for it
                imageFile = null;
                saveButton.setEnabled(true);
            }
        } else {
            Log.e("EditCrimeFragment", "mImageChooser.onActivityResult failed");
            saveButton.setEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is consumed even when no parent is declared; the tap then does nothing.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
