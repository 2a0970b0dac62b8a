/*
 * Shows a full-width, top-anchored dialog with two lists: levels (parent items) and their grades
 * (child items). It keeps the selection in step with saved preferences. showGrades marks the saved
 * grade and its level. The list click listeners built in initViews receive the dialog, and
 * choosing a grade stores the level and grade names that form the title the next time the dialog
 * is created. The back button finishes the hosting activity.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.adapter.DialogSelectGradeAdapter;
import com.quavivik.box.adapter.DialogSelectLevelAdapter;
import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.bean.GradeParentItemBean;

import java.util.List;

public class GradeSelectDialog extends Dialog {
	private ImageButton backButton;
	TextView titleView;
	private ListView levelList;
	private ListView gradeList;

	DialogSelectGradeAdapter gradeAdapter;
	private DialogSelectLevelAdapter levelAdapter;
	String levelName = "";
	String gradeName = "";

	OnGradeSelectListener listener;

	/**
	 * Set only by showGrades with a non-null list. The selection methods iterate it, so they
	 * assume showGrades has already run.
	 */
	private List<GradeParentItemBean> parentItems;

	public GradeSelectDialog(Activity activity) {
		// dialog theme
		super(activity, R.style.GradeSelectDialogStyle);
		this.activity = activity;
	}

	Activity activity;

	public void setSelectionListener(OnGradeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes the window to the full display width, pins it to the top and removes decor
		// padding, so the dialog spans the screen edge to edge.
		Window window = getWindow();
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		Point point = new Point();
		display.getSize(point);
		params.width = point.x;
		window.setAttributes(params);
		window.setGravity(Gravity.TOP);
		window.getDecorView().setPadding(0, 0, 0, 0);

		// dialog layout
		setContentView(R.layout.dialog_select_grade);
		// Views exist only after setContentView, so initViews must come after it.
		initViews();
	}

	public void showGrades(List<GradeParentItemBean> list) {
		// show() comes first because its first call runs onCreate, which creates the adapters used
		// below. A null list only shows the dialog.
		this.show();
		if (list != null) {
			parentItems = list;
			String tagId = PrefsHelper.getString2(
					PlayerKeys.selectGradeKey(), "");
			List<GradeChildItemBean> childItems = null;
			// Clears every earlier selection so that only the saved grade ends up marked.
			for (GradeParentItemBean item : parentItems) {
				item.setIsSelected(false);
				for (GradeChildItemBean child : item.getFavoriteTagList()) {
					child.setIsSelected(false);
				}
			}
			for (GradeParentItemBean item : parentItems) {
				for (GradeChildItemBean child : item.getFavoriteTagList()) {
					if (TextUtils.equals(child.getTagId(), tagId)) {
						child.setIsSelected(true);
						item.setIsSelected(true);
						childItems = item.getFavoriteTagList();
						// The break leaves only the inner loop. If the saved tag id occurs under
						// several levels, the last one wins; with no match, childItems stays null
						// and goes to setGrades as is.
						break;
					}
				}
			}
			levelAdapter.setLevels(parentItems);
			gradeAdapter.setGrades(childItems);
		}
	}

	// lets the list listeners select a level
	static void selectParent(GradeSelectDialog dialog, String id) {
		dialog.selectParentById(id);
	}

	private void selectParentById(String id) {
		for (GradeParentItemBean item : parentItems) {
			if (TextUtils.equals(item.getId(), id)) {
				item.setIsSelected(true);
			} else {
				item.setIsSelected(false);
			}
		}
		levelAdapter.notifyDataSetChanged();
	}

	final void selectChildByTagId(String tagId) {
		for (GradeParentItemBean item : parentItems) {
			for (GradeChildItemBean child : item.getFavoriteTagList()) {
				if (TextUtils.equals(tagId, child.getTagId())) {
					child.setIsSelected(true);
					// Saves the names of the chosen grade and its level; initViews reads them back
					// for the title the next time the dialog is created.
					PreferenceStore.putString3(
							PlayerKeys.selectLevelNameKey(), item.getName());
					PreferenceStore.putString3(
							PlayerKeys.selectGradeNameKey(), child.getTagName());
				} else {
					child.setIsSelected(false);
				}
			}
		}
		gradeAdapter.notifyDataSetChanged();
	}

	public interface OnGradeSelectListener {
		void onGradeSelected(String parentId, String children,
				GradeChildItemBean child);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backBtn);
		titleView = (TextView) findViewById(R.id.titleTxtv);
		levelList = (ListView) findViewById(R.id.levelLstv);
		gradeList = (ListView) findViewById(R.id.gradeLstv);
		levelAdapter = new DialogSelectLevelAdapter(activity);
		gradeAdapter = new DialogSelectGradeAdapter(activity);
		levelList.setAdapter(levelAdapter);
		gradeList.setAdapter(gradeAdapter);

		levelName = PreferenceStore.getString3(
				PlayerKeys.selectLevelNameKey(), "");
		gradeName = PreferenceStore.getString3(
				PlayerKeys.selectGradeNameKey(), "");
		// The title shows the saved level and grade names, which are both empty strings on first
		// use.
		titleView.setText(levelName + "  " + gradeName + "  ");
		backButton.setOnClickListener(new DialogCloseListener(this));
		levelList.setOnItemClickListener(new ParentItemClickListener(this));
		titleView.setOnClickListener(new HideClickListener(this));
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.up_white, 0);
		gradeList.setOnItemClickListener(new ChildItemClickListener(this));
	}
}
