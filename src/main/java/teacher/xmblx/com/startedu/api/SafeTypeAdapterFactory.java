/*
 * Gson factory that wraps the normal adapter of each type, so that a malformed value is skipped
 * rather than failing the whole parse. Reading falls back to null or to a new empty instance,
 * depending on which exception the wrapped adapter threw. Writing falls back to writing null.
 */
package teacher.xmblx.com.startedu.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通过TypeAdapterFactory生产TypeAdapter，json解析出错时跳过该值，
 * 并尽量返回对应类型的空实例
 */
public class SafeTypeAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                try {
                    delegate.write(jsonWriter, t);
                } catch (IOException e) {
                    delegate.write(jsonWriter, null);
                }
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                T obj = null;
                try {
                    obj = (T) delegate.read(jsonReader);
                } catch (IOException e) {
                    jsonReader.skipValue();
                } catch (IllegalStateException e) {
                    // After a state error, the replacement class is chosen by a substring test on
                    // the raw type's fully qualified name, checked for List, then Map, then
                    // Object. A field typed java.util.List therefore gets an empty ArrayList.
                    // Other types are instantiated directly, and a failing newInstance leaves
                    // null.
                    jsonReader.skipValue();
                    try {
                        Class<?> clazz = type.getRawType();
                        String name = clazz.getName();
                        if (name.contains("List")) {
                            clazz = ArrayList.class;
                        } else if (name.contains("Map")) {
                            clazz = HashMap.class;
                        } else if (name.contains("Object")) {
                            clazz = Object.class;
                        }

                        obj = (T) clazz.newInstance();
                    } catch (Exception e2) {
                        Log.e("readException = ", e2.getLocalizedMessage());
                    }
                } catch (JsonSyntaxException e) {
                    jsonReader.skipValue();
                    try {
                        // A syntax error always tries the raw type's no-argument constructor and
                        // returns null if that fails.
                        obj = (T) type.getRawType().newInstance();
                    } catch (Exception e2) {
                        Log.e("readException = ", e2.getLocalizedMessage());
                    }

                } catch (Exception e) {
                    // Any other exception is swallowed, and null is returned.
                    Log.d("ss", "ss");
                }
                return obj;
            }


        };
    }

}
