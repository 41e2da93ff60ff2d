/*
 * Gson type token that captures ArrayList<SearchLabelEntity> so generic label lists can be
 * deserialised.
 */
package com.bralatec.module_publish.util;

import com.google.gson.reflect.TypeToken;
import com.bralatec.lib_base.bean.label.SearchLabelEntity;

import java.util.ArrayList;

public class PublishTopicLabelTypeToken extends TypeToken<ArrayList<SearchLabelEntity>> {
}
