package app.core;

import com.google.gson.reflect.TypeToken;
import com.quavivik.box.bean.ClassCatalogItemBean2;

import java.util.List;

/**
 * Gson type of the lesson list that LessonCache writes to its file.
 */
class LessonListWriteType extends TypeToken<List<ClassCatalogItemBean2>> {
    final LessonCache cache;

    LessonListWriteType(LessonCache cache) {
        this.cache = cache;
    }
}
