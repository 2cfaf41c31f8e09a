/*
 * Keeps SDK settings as key/value rows in one SQLite table, with integer keys such as 3 (login
 * type), 7 (mode), 9 (encoded data) and 14 (retry count). Setters update the static AppContext
 * cache and write a row only when the value changes. Loaders copy a parsed row back into
 * AppContext and return the cached value when no row is found or parsing fails. Some rows are
 * stored encrypted with the AppContext key and IV. restoreFile uses a stored key, IV and JSON
 * record to decrypt a stored file, verify its digest and write it under the app's files directory.
 */
package com.zx.network;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class SettingsTable extends BaseDatabase {
  /**
   * Opened lazily by saveRow on first write and reused for later writes. Reads open their own
   * readable database each time.
   */
  public SQLiteDatabase database = null;

  @Override
  public String getDbName() {
    return StringDecryptor.decrypt("");
  }

  /**
   * Takes effect only when the counter changes, and then also resets mode to -1. Example: with
   * retryCount 2, resetCounter(5) stores row 14 as "5" and row 7 as "-1". Calling resetCounter(5)
   * again writes nothing.
   */
  public void resetCounter(int counter) {
    if (counter != AppContext.retryCount) {
      AppContext.retryCount = counter;
      AppContext.mode = -1;
      saveRow(14, AppContext.retryCount + "", false);
      saveRow(7, AppContext.mode + "", false);
    }
  }

  @Override
  public String getTableName() {
    return StringDecryptor.decrypt("");
  }

  public void setStatusValue(int statusValue) {
    if (statusValue != AppContext.loginType) {
      AppContext.loginType = statusValue;
      // The write goes through the shared settings instance from SdkState, not necessarily this
      // object.
      SdkState.Holder.INSTANCE.settings.saveRow(3, AppContext.loginType + "", false);
      Logger.logInfo(StringDecryptor.decrypt("") + statusValue);
    }
  }

  /**
   * Only the first matching row is read. A missing row, a null column or a non-numeric value
   * leaves AppContext.refreshInterval unchanged, and that value is returned. Errors are logged,
   * never thrown.
   */
  public int loadRefreshInterval() {
    Cursor cursor = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("");
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      if (cursor != null && cursor.moveToNext()) {
        int refresh =
            Integer.parseInt(
                cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(""))));
        AppContext.refreshInterval = refresh;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return AppContext.refreshInterval;
  }

  /**
   * Works like loadRefreshInterval: it returns the cached AppContext.retryCount when the row is
   * absent or unparsable.
   */
  public int loadRetryCount() {
    Cursor cursor = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("");
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      if (cursor != null && cursor.moveToNext()) {
        int retryCounter =
            Integer.parseInt(
                cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(""))));
        AppContext.retryCount = retryCounter;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return AppContext.retryCount;
  }

  /**
   * The loop body runs at most once. The IV comes from the first matching row, decoded with Base64
   * DEFAULT flags. The method returns null when there is no row or the Base64 is malformed. The
   * cursor is closed in finally even on the early return.
   */
  public IvParameterSpec loadIvSpec() {
    Cursor cursor = null;
    IvParameterSpec ivSpec = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("");
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      while (true) {
        if (cursor != null && cursor.moveToNext()) {
          String base64 =
              cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
          byte[] iv = Base64.decode(base64, 0);
          ivSpec = new IvParameterSpec(iv);
          break;
        }

        return ivSpec;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return ivSpec;
  }

  /**
   * The parsed mode replaces AppContext.mode. Without a usable row, the previous in-memory mode,
   * which may be -1 after resetCounter, is returned.
   */
  public int loadMode() {
    Cursor cursor = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("");
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      if (cursor != null && cursor.moveToNext()) {
        int mode = Integer.parseInt(
            cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(""))));
        AppContext.mode = mode;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return AppContext.mode;
  }

  /**
   * Builds a SecretKeySpec from the first matching row's Base64 bytes. An empty key or bad Base64
   * throws, is logged, and the method returns null.
   */
  public SecretKey loadSecretKey() {
    Cursor cursor = null;
    SecretKey secretKey = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("");
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      while (true) {
        if (cursor != null && cursor.moveToNext()) {
          String base64 =
              cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
          byte[] key = Base64.decode(base64, 0);
          String algorithm = StringDecryptor.decrypt("");
          SecureRandom random = CryptoUtils.random;
          secretKey = new SecretKeySpec(key, algorithm);
          break;
        }

        return secretKey;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return secretKey;
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Logger.logInfo(StringDecryptor.decrypt(""));

    try {
      // A failure of this first statement is logged and skipped, so the transactional statement
      // below still runs.
      db.execSQL(StringDecryptor.decrypt(""));
    } catch (Exception e) {
      Logger.logThrowable(e);
    }

    // If the statement below throws, endTransaction runs without a success mark, which rolls the
    // change back. The exception then leaves onUpgrade.
    db.beginTransaction();

    try {
      String sql =
          StringDecryptor.decrypt("");
      db.execSQL(sql);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes row 7 as plain text only when the mode differs from the cached one. Repeated calls with
   * the same value do not touch the database.
   */
  public void setMode(int mode) {
    if (mode != AppContext.mode) {
      AppContext.mode = mode;
      saveRow(7, AppContext.mode + "", false);
    }
  }

  /**
   * The bytes are Base64-encoded and stored unencrypted under key 9. The encoded text is also
   * logged in full.
   */
  public void saveData(byte[] data) {
    String base64 = new String(Base64.encode(data, 0), StandardCharsets.UTF_8);
    saveRow(9, base64 + "", false);
    Logger.logInfo(StringDecryptor.decrypt("") + base64);
  }

  /**
   * With isRelease true, the value is encrypted with AppContext.secretKey and ivSpec and then
   * Base64-encoded. Otherwise it is stored as given. replace inserts the row, or swaps out the one
   * it conflicts with, and returns the row id, or -1 on an error it reports without throwing.
   * Exceptions such as a failed encryption are logged along with the key and the value.
   */
  public final void saveRow(int key, String value, boolean isRelease) {
    String val;
    if (this.database == null) {
      this.database = this.getWritableDb();
    }

    long ret;
    StringBuilder sqlBuilder;

    try {
      if (isRelease) {
        byte[] encryptValue =
            CryptoUtils.encrypt(
                StringDecryptor.decrypt(""),
                AppContext.secretKey, AppContext.ivSpec, value.getBytes());
        val = new String(Base64.encode(encryptValue, 0), StandardCharsets.UTF_8);
      } else {
        val = value;
      }

      ContentValues contentValues = new ContentValues();
      contentValues.put(StringDecryptor.decrypt(""), key);
      contentValues.put(StringDecryptor.decrypt(""), val);
      ret =
          this.database.replace(StringDecryptor.decrypt(""), null, contentValues);
      Logger.logInfo(StringDecryptor.decrypt("") + ret);
    } catch (Exception e) {
      sqlBuilder = new StringBuilder(StringDecryptor.decrypt(""));
      sqlBuilder
          .append(key)
          .append(StringDecryptor.decrypt(""))
          .append(value)
          .append(StringDecryptor.decrypt(""))
          .append(e);
      Logger.logError(sqlBuilder.toString());
    }
  }

  /**
   * The key is appended straight into the selection. The stored text is expected in the encrypted
   * Base64 form that saveRow writes with isRelease true. The method returns "" when there is no
   * row. If decoding or decryption fails after the read, the raw stored text read into val is
   * returned.
   */
  public String loadValueByKey(int key) {
    String val = "";
    Cursor cursor = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection = StringDecryptor.decrypt("") + key;
      cursor = this.getReadableDb().query(this.getTableName(), columns, selection, null, null, null, null);

      while (true) {
        if (cursor != null && cursor.moveToNext()) {
          val =
              cursor
                  .getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
          byte[] encryValue = Base64.decode(val, 0);
          byte[] encryData =
              CryptoUtils.decrypt(
                  StringDecryptor.decrypt(""), AppContext.secretKey, AppContext.ivSpec, encryValue);
          val = new String(encryData, StandardCharsets.UTF_8);
          break;
        }

        return val;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return val;
  }

  /**
   * The file lands in the app files directory, with a decrypted prefix and suffix around fileName.
   * createNewFile returns false for an existing file, which turns into an IOException, so an
   * earlier file is never overwritten. The data is copied in 2048-byte chunks.
   */
  public final void writeFile(String fileName, byte[] fileData) throws Exception {
    ByteArrayInputStream fis = new ByteArrayInputStream(fileData);

    File newFile =
        new File(
            AppContext.appContext.getFilesDir().getAbsolutePath()
                + File.separator
                + StringDecryptor.decrypt("")
                + fileName
                + StringDecryptor.decrypt(""));
    if (newFile.createNewFile()) {
      FileOutputStream fos = new FileOutputStream(newFile, true);
      byte[] buffer = new byte[2048];
      while (true) {
        int data = fis.read(buffer);
        if (data == -1) {
          fos.close();
          fis.close();
          return;
        }
        fos.write(buffer, 0, data);
      }
    } else {
      throw new IOException(StringDecryptor.decrypt(""));
    }
  }

  /**
   * All steps must line up: IV, key and JSON record load first. The method stops quietly if no
   * record exists or the record's name differs from fileName. The stored file row is then
   * decrypted, and its digest must equal the recorded hash before writeFile runs. A hash mismatch,
   * a missing JSON field or an existing target file is logged, not thrown.
   */
  public void restoreFile(String fileName) {
    Cursor cursor = null;

    try {
      IvParameterSpec ivSpec = this.loadIvSpec();
      SecretKey secretKey = this.loadSecretKey();
      JSONObject jsonObject = this.loadJsonRecord(ivSpec, secretKey);
      if (jsonObject == null) {
        return;
      }

      String dbFileName = jsonObject.getString(StringDecryptor.decrypt(""));
      String dbFileHash = jsonObject.getString(StringDecryptor.decrypt(""));
      // TextUtils.equals treats two nulls as equal and null against text as different.
      if (!TextUtils.equals(dbFileName, fileName)) {
        return;
      }

      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection =
          StringDecryptor.decrypt("");
      cursor =
          this.getReadableDb().query(
              StringDecryptor.decrypt(""), columns, selection, null, null, null, null);

      while (true) {
        if (cursor != null && cursor.moveToNext()) {
          String base64 =
              cursor
                  .getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
          byte[] base64Data = Base64.decode(base64, 0);
          byte[] decryptFile =
              CryptoUtils.decrypt(
                  StringDecryptor.decrypt(""), secretKey, ivSpec, base64Data);
          String currentHash =
              CryptoUtils.digest(StringDecryptor.decrypt(""), decryptFile);
          if (TextUtils.equals(dbFileHash, currentHash)) {
            this.writeFile(fileName, decryptFile);
            break;
          }

          throw new IOException(
              StringDecryptor.decrypt(""));
        }

        return;
      }
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Decrypts the first matching row with the given IV and key and parses it as UTF-8 JSON. The
   * method returns null when there is no row or any step fails, with the failure logged.
   */
  public JSONObject loadJsonRecord(IvParameterSpec ivSpec, SecretKey secretKey) {
    Cursor cursor = null;

    try {
      String[] columns = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
      };

      String selection =
          StringDecryptor.decrypt("");
      cursor =
          this.getReadableDb().query(
              StringDecryptor.decrypt(""), columns, selection, null, null, null, null);

      JSONObject record;
      while (true) {
        if (cursor == null || !cursor.moveToNext()) {
          return null;
        }

        String base64 =
            cursor
                .getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
        byte[] base64Data = Base64.decode(base64, 0);
        byte[] decryptFile =
            CryptoUtils.decrypt(
                StringDecryptor.decrypt(""), secretKey, ivSpec, base64Data);
        String returnData = new String(decryptFile, StandardCharsets.UTF_8);
        record = new JSONObject(returnData);
        break;
      }

      return record;
    } catch (Throwable throwable) {
      Logger.logThrowable(throwable);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }
}
