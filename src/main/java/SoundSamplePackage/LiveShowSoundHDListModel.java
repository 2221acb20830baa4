package SoundSamplePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;

/**
 * The open sound files: the table of the sound list (name, folder, format, length) and, through
 * createListModelWrapper, the combo boxes choosing a sound file (e.g. the source of a sound
 * jingle). The files are kept in the order of their names.
 */
public class LiveShowSoundHDListModel extends TableAndListModel<LiveShowSoundHD>
{
  public static final int COLUMNCOUNT = 4;
  public static final int COLUMNINDEX_NAME = 0;
  public static final int COLUMNINDEX_FOLDER = 1;
  public static final int COLUMNINDEX_FORMAT = 2;
  public static final int COLUMNINDEX_LENGTH = 3;

  @LiveLanguageString
  public static String COLUMN_NAME = "Name";
  @LiveLanguageString
  public static String COLUMN_FOLDER = "Folder";
  @LiveLanguageString
  public static String COLUMN_FORMAT = "Format";
  @LiveLanguageString
  public static String COLUMN_LENGTH = "Length";

  public LiveShowSoundHDListModel()
  {
    super(false);
    getListModel().setGetSortStringMethod(LiveShowSoundHD.class, "toString", true);
  }

  public void addSoundHD(LiveShowSoundHD p_LiveShowSoundHD)
  {
    if (p_LiveShowSoundHD == null)
      return;
    add(p_LiveShowSoundHD);
  }

  public void removeSoundHD(LiveShowSoundHD p_LiveShowSoundHD)
  {
    if (p_LiveShowSoundHD == null)
      return;
    remove(p_LiveShowSoundHD);
  }

  /**
   * A combo box model over the open sound files with its own selected item; close() releases it.
   */
  public TableAndListModel.ListModelWrapper<LiveShowSoundHD> createListModelWrapper()
  {
    return getListModel().createListModelWrapper();
  }

  @Override
  public int getColumnCount()
  {
    return COLUMNCOUNT;
  }

  @Override
  public String getColumnName(int p_ColumnIndex)
  {
    switch (p_ColumnIndex)
    {
      case COLUMNINDEX_NAME:
        return COLUMN_NAME;
      case COLUMNINDEX_FOLDER:
        return COLUMN_FOLDER;
      case COLUMNINDEX_FORMAT:
        return COLUMN_FORMAT;
      case COLUMNINDEX_LENGTH:
        return COLUMN_LENGTH;
      default:
        return "";
    }
  }

  @Override
  public Object getValue(LiveShowSoundHD p_LiveShowSoundHD, int p_ColumnIndex)
  {
    if (p_LiveShowSoundHD == null)
      return "";
    switch (p_ColumnIndex)
    {
      case COLUMNINDEX_NAME:
        return p_LiveShowSoundHD.toString();
      case COLUMNINDEX_FOLDER:
        if (p_LiveShowSoundHD.getSoundFile() == null || p_LiveShowSoundHD.getSoundFile().getAbsoluteFile().getParentFile() == null)
          return "";
        return p_LiveShowSoundHD.getSoundFile().getAbsoluteFile().getParentFile().getPath();
      case COLUMNINDEX_FORMAT:
        return LiveShowSoundHD.getFormatText(p_LiveShowSoundHD.getAudioFormat_File());
      case COLUMNINDEX_LENGTH:
        return LiveShowSoundHD.getTimeText(p_LiveShowSoundHD.getFrameLength());
      default:
        return "";
    }
  }

  /**
   * The list is not edited.
   */
  @Override
  public void setValue(LiveShowSoundHD p_LiveShowSoundHD, Object p_Value, int p_ColumnIndex)
  {
  }
}
