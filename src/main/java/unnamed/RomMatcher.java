/*
 * Loads a ROM matching configuration from rom_match_config.json and returns it as a RomConfig,
 * keeping it after the first successful load. getConfig prefers the file in
 * AppUtils2.getDefaultPermissionDir() and falls back to the asset of the same name. The JSON is a
 * top-level object holding a version number and a rom_items array; each item has a rom id, a name
 * and a list of key, value and condition entries. A state field records progress, so a finished or
 * running load is not repeated, while a failed load is tried again on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.JsonReader;

import com.test.rommatch.util.PermissionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public class RomMatcher {
    /**
     * Created by the first getInstance call; later calls return it and ignore their context.
     */
    private static RomMatcher instance;
    private Context context;
    private RomConfig config;
    /**
     * 0 before any load, 1 while a load runs, 3 after a full parse and 2 after a failure.
     * getConfig also returns without loading when the value is 4.
     */
    private int state = 0;

    private RomMatcher(Context mContext){
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity. A null context falls back to PermissionManager's context.
        if (mContext != null){
            if (mContext.getApplicationContext() != null){
                context = mContext.getApplicationContext();
            }else{
                context = mContext;
            }
        }else {
            context = PermissionManager.getInstance().getContext();
        }
    }

    public static RomMatcher getInstance(Context context){
        if(instance != null){
            return instance;
        }
        instance = new RomMatcher(context);
        return instance;
    }

    public RomConfig getConfig() {
        // With state 1, the current config, which is null at that point, is returned during a
        // load, so a nested call does not start a second parse. With state 2 the check falls
        // through and the load is retried.
        if(config != null || state == 4 || state == 1){
            return config;
        }
        config = null;
        state = 1;
        JsonReader jsonReader = null;
        String jsonPath = AppUtils2.getDefaultPermissionDir();
        try {
            File jsonFile = new File(jsonPath, "rom_match_config.json");
            if (jsonFile.exists()){
                jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(jsonFile), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonReader = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            jsonReader = null;
        }

        // A missing file, or a failure to open it, leaves the reader null and triggers the asset
        // fallback. If the asset also fails, state becomes 2 below.
        if(jsonReader == null){
            AssetManager am = context.getResources().getAssets();
            InputStream is;
            try {
                is = am.open("rom_match_config.json");
                jsonReader = new JsonReader(new InputStreamReader(is, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(jsonReader != null){
            try {
                jsonReader.beginObject();
                // The parse fills a local RomConfig that hides the field. The field is set only
                // after the closing brace has been read, so a parse error never stores a partial
                // config.
                RomConfig config = new RomConfig();
                while (jsonReader.hasNext()){
                    String name = jsonReader.nextName();
                    if ("version".equals(name)){
                        int next = jsonReader.nextInt();
                        config.setVersion(next);
                    }else if("rom_items".equals(name)){
                        jsonReader.beginArray();
                        // Items are keyed by rom id in file order. A repeated id replaces the
                        // earlier item but keeps that item's original position.
                        LinkedHashMap<Integer, PayloadBuilder> typeItems = new LinkedHashMap<>();
                        while (jsonReader.hasNext()){
                            jsonReader.beginObject();
                            PayloadBuilder item = new PayloadBuilder();
                            while (jsonReader.hasNext()){
                                String fieldName = jsonReader.nextName();
                                if ("rom_id".equals(fieldName)){
                                    int id = jsonReader.nextInt();
                                    item.setRomId(id);
                                }else if ("rom_name".equals(fieldName)){
                                    String name1 =jsonReader.nextString();
                                    item.setRomName(name1);
                                }else if("feature_items".equals(fieldName)){
                                    jsonReader.beginArray();
                                    FeatureList featureList = new FeatureList();
                                    while (jsonReader.hasNext()){
                                        jsonReader.beginObject();
                                        FeatureList.FeatureItem2 featureItem = new FeatureList.FeatureItem2();
                                        while (jsonReader.hasNext()){
                                            String fieldname2 = jsonReader.nextName();
                                            if ("key".equals(fieldname2)){
                                                featureItem.setKey(jsonReader.nextString());
                                            }else if("value".equals(fieldname2)){
                                                featureItem.setValue(jsonReader.nextString());
                                            }else if("condition".equals(fieldname2)){
                                                featureItem.setCondition(jsonReader.nextString());
                                            }
                                        }
                                        jsonReader.endObject();
                                        featureList.addItem(featureItem);
                                    }
                                    jsonReader.endArray();
                                    item.setFeatureList(featureList);
                                }
                            }
                            typeItems.put(item.getRomId(), item);
                            jsonReader.endObject();
                            // The same map is set again after each item, so the config always
                            // holds every item parsed so far.
                            config.setRomItems(typeItems);
                        }
                        jsonReader.endArray();
                    }
                }
                jsonReader.endObject();
                this.config = config;
                state = 3;
            } catch (IOException e) {
                e.printStackTrace();
                state = 2;
            }

        }else{
            state = 2;
        }
        // This is the field, not the local config: the parsed config on success, and null after
        // any failure.
        return config;
    }

}
