/*
 * Gives code under tai.oneday.reader one int constant per view id, each holding the same value as
 * its R.id namesake from the jihe.oneday.reader package. A field here stops compiling as soon as
 * the layouts no longer define that id. Nothing else is kept or computed.
 */
package tai.oneday.reader;

import jihe.oneday.reader.R;

/**
 * The view ids the screens look up by name, each the R.id of the same name in the layouts.
 */
public final class ViewIds {
    /**
     * The fields run in alphabetical order of the id name, with bannerView2 right after
     * bannerView.
     */
    public static final int addButton = R.id.addButton;
    public static final int backButton = R.id.backButton;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int bookIntro = R.id.bookIntro;
    public static final int bookIntroInput = R.id.bookIntroInput;
    public static final int bookName = R.id.bookName;
    public static final int bookNameInput = R.id.bookNameInput;
    public static final int bookType = R.id.bookType;
    public static final int bottomAdContainer = R.id.bottomAdContainer;
    public static final int chapterContent = R.id.chapterContent;
    public static final int chapterList = R.id.chapterList;
    public static final int chapterName = R.id.chapterName;
    public static final int chapterNumber = R.id.chapterNumber;
    public static final int closeButton = R.id.closeButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentButton = R.id.contentButton;
    public static final int coverButton = R.id.coverButton;
    public static final int coverImage = R.id.coverImage;
    public static final int fileText = R.id.fileText;
    public static final int introInput = R.id.introInput;
    public static final int pickAudios = R.id.pickAudios;
    public static final int pickImages = R.id.pickImages;
    public static final int pickSingle = R.id.pickSingle;
    public static final int pickVideos = R.id.pickVideos;
    /**
     * primaryInput and secondaryInput are plain aliases like the rest; nothing here ties them to a
     * screen.
     */
    public static final int primaryInput = R.id.primaryInput;
    /**
     * saveButton, bookNameInput, bookIntroInput, fileText and coverImage are the ids the add-book
     * form's test clicks and types into.
     */
    public static final int saveButton = R.id.saveButton;
    public static final int secondaryInput = R.id.secondaryInput;
    public static final int titleButton = R.id.titleButton;
    public static final int topBar = R.id.topBar;
    public static final int topSpace = R.id.topSpace;
}
