package com.cynorix.examonline.model;

/**
 * One row of the ItemView table: how often an item (video, PDF, link) was opened and for how
 * long. The values are kept as the strings the table holds.
 */
public class ItemViewAna {
    private String ItemType, ItemId, Name, Url, TotalCount, LastEnteredIn, ScreenOnTime, Video50PlusCount;

    public ItemViewAna(String ItemType, String ItemId, String Name, String Url, String TotalCount,
                       String LastEnteredIn, String ScreenOnTime, String Video50PlusCount) {
        this.ItemType = ItemType;
        this.ItemId = ItemId;
        this.Name = Name;
        this.Url = Url;
        this.TotalCount = TotalCount;
        this.LastEnteredIn = LastEnteredIn;
        this.ScreenOnTime = ScreenOnTime;
        this.Video50PlusCount = Video50PlusCount;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public String getLastEnteredIn() {
        return LastEnteredIn;
    }

    public String getScreenOnTime() {
        return ScreenOnTime;
    }

    public String getVideo50PlusCount() {
        return Video50PlusCount;
    }
}
