/*
 * Describes one configuration element as a value: a name, string attributes and child elements of
 * the same type, so a whole configuration nests as a tree. builder() and typeAdapter() supply
 * implementations of this abstract type, and the adapter lets Gson read and write elements.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One element of the server's bootstrap configuration tree: a name, attributes and child elements.
 */
public abstract class BootstrapConfigElement {

  public abstract String getName();

  public abstract ImmutableMap<String, String> getAttrs();

  public abstract ImmutableList<BootstrapConfigElement> getChildren();

  public static Builder builder() {
    return new BootstrapConfigElementBase.BuilderImpl();
  }

  public static TypeAdapter<BootstrapConfigElement> typeAdapter(Gson gson) {
    return new AutoValue_BootstrapConfigElement.GsonTypeAdapter(gson);
  }

  public interface Builder {
    Builder name(String name);

    Builder setAttrs(ImmutableMap<String, String> attrs);

    Builder setChildren(ImmutableList<BootstrapConfigElement> children);

    BootstrapConfigElement build();
  }
}
