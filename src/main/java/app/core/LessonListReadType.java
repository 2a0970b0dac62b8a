package app.core;

import com.google.gson.reflect.TypeToken;
import com.quavivik.box.bean.ClassCatalogItemBean2;

import java.util.List;

/**
 * Gson type of the lesson list that LessonCache reads from its file.
 */
class LessonListReadType extends TypeToken<List<ClassCatalogItemBean2>> {
    final LessonCache cache;

    LessonListReadType(LessonCache cache) {
        this.cache = cache;
    }
}
