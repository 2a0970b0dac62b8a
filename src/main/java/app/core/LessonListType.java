package app.core;

import com.google.gson.reflect.TypeToken;
import com.quavivik.box.bean.ClassCatalogItemBean2;

import java.util.List;

/**
 * Gson type of the lesson list that UpgradeManager writes into the lesson cache file.
 */
class LessonListType extends TypeToken<List<ClassCatalogItemBean2>> {
    final UpgradeManager manager;

    LessonListType(UpgradeManager manager) {
        this.manager = manager;
    }
}
