package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.domain.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert languages, as {"languages": [{"code", "name"}]}. A new instance holds none.
 */
public class Languages {

    @Expose
    @SerializedName("languages")
    private List<LanguageModel> languages = new ArrayList<>();

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
