package live.onlyp.hypersonic.db;

import android.database.Cursor;

import h.r.b;
import h.r.c;
import h.r.h_2;
import h.r.l_2;
import h.r.m_2;
import h.t.a.f_2;
import h.t.a.g.g_2;

import java.util.ArrayList;
import java.util.List;

public final class SeriesCategoryDao_Impl extends SeriesCategoryDao {
  private final h_2 __db;

  private final c __insertionAdapterOfSeriesCategory;

  private final b __deletionAdapterOfSeriesCategory;

  private final b __updateAdapterOfSeriesCategory;

  private final m_2 __preparedStmtOfNukeTable;

  public SeriesCategoryDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesCategory = new c<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `series_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, SeriesCategory category) {
        ((g_2) stmt).a.bindLong(1, category.getId());
        ((g_2) stmt).a.bindLong(2, category.getCategoryId());
        if (category.getName() == null) {
          ((g_2) stmt).a.bindNull(3);
        } else {
          ((g_2) stmt).a.bindString(3, category.getName());
        }
        final int _tmp = category.isLocked() ? 1 : 0;
        ((g_2) stmt).a.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfSeriesCategory = new b<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `series_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, SeriesCategory category) {
        ((g_2) stmt).a.bindLong(1, category.getId());
      }
    };
    this.__updateAdapterOfSeriesCategory = new b<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `series_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, SeriesCategory category) {
        ((g_2) stmt).a.bindLong(1, category.getId());
        ((g_2) stmt).a.bindLong(2, category.getCategoryId());
        if (category.getName() == null) {
          ((g_2) stmt).a.bindNull(3);
        } else {
          ((g_2) stmt).a.bindString(3, category.getName());
        }
        final int _tmp = category.isLocked() ? 1 : 0;
        ((g_2) stmt).a.bindLong(4, _tmp);
        ((g_2) stmt).a.bindLong(5, category.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SeriesCategory seriesCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesCategory.insert(seriesCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeriesCategory category) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SeriesCategory category) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      ((h.t.a.g.h_2) _stmt).b();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void insertMultiple(final List<SeriesCategory> categories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SeriesCategory> categories) {
    __db.beginTransaction();
    try {
      super.updateAll(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SeriesCategory> getAll() {
    final String _sql = "SELECT * FROM series_categories";
    final l_2 _statement = l_2.c(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = new SeriesCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        _item.setLocked(_tmpLocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public List<SeriesCategory> getAllWithLockStatus() {
    final String _sql = "SELECT series_categories.id as id, series_categories.category_id as category_id, series_categories.name as name, locked_series_categories.locked as locked FROM series_categories LEFT JOIN locked_series_categories ON series_categories.category_id = locked_series_categories.category_id;";
    final l_2 _statement = l_2.c(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = new SeriesCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        _item.setLocked(_tmpLocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
