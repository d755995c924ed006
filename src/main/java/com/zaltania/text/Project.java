package com.zaltania.text;

import java.util.Set;

/**
 * A named project and the set of words it holds. Projects are equal only to
 * themselves.
 *
 * @param <T> Type.
 */
public class Project<T> {
  private final String name;
  private final Set<String> wordSet;

  private Project(final String name, final Set<String> wordSet) {
    this.name    = name;
    // The caller's set is kept as given, not copied, so later changes to it show through wordSet()
    // and change what Partition.addAllIff matches.
    this.wordSet = wordSet;
  }

  /**
   * Creates a project.
   *
   * @param name The project's name.
   * @param wordSet The project's words.
   * @param <T> Type.
   * @return the new project.
   */
  public static <T> Project<T> createProject(final String name, final Set<String> wordSet) {
    return new Project<>(name, wordSet);
  }

  /**
   * Returns the project's name.
   *
   * @return the name.
   */
  public String name() {
    return name;
  }

  /**
   * Returns the project's words.
   *
   * @return the set of words.
   */
  public Set<String> wordSet() {
    return wordSet;
  }
}
