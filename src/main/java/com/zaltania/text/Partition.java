package com.zaltania.text;

import com.google.common.collect.Sets;

import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * A cluster: a set of words and the projects that hold them.
 *
 * @param <T> Type.
 */
public class Partition<T> {
  /**
   * May be null when made by newPartition(); toString then prints no name, and equals and hashCode
   * ignore the name either way.
   */
  private final String name;
  private final Set<String> wordSet;
  private final Set<Project<T>> projectSet;

  private Partition(final String name) {
    this.name       = name;
    this.wordSet    = Sets.newHashSet();
    this.projectSet = Sets.newHashSet();
  }

  /**
   * Creates an empty, named partition.
   *
   * @param name The partition's name.
   * @param <T> Type.
   * @return the new partition.
   */
  public static <T> Partition<T> newPartition(final String name) {
    return new Partition<>(name);
  }

  /**
   * Creates an empty, unnamed partition.
   *
   * @param <T> Type.
   * @return the new partition.
   */
  public static <T> Partition<T> newPartition() {
    return newPartition(null);
  }

  /**
   * Adds every given project to this partition.
   *
   * @param projects The projects to add.
   */
  public void addAll(final Set<Project<T>> projects) {
    projectSet.addAll(projects);
  }

  /**
   * Copies the given words into this partition's own set of words.
   *
   * @param words The words to copy.
   */
  public void copiesAll(final Set<String> words) {
    wordSet.addAll(words);
  }

  /**
   * Adds each given project if and only if it holds every one of the given words.
   *
   * @param projects The candidate projects.
   * @param words The words a project must hold.
   */
  public void addAllIff(final Set<Project<T>> projects, final Set<String> words) {
    // With an empty word set every project passes, since containsAll of nothing is true. Projects
    // already present are kept, not replaced.
    projects.stream()
        .filter(project -> project.wordSet().containsAll(words))
        .forEach(projectSet::add);
  }

  /**
   * Returns the partition's words.
   *
   * @return the set of words.
   */
  public Set<String> wordSet() {
    return wordSet;
  }

  /**
   * Returns the partition's projects.
   *
   * @return the set of projects.
   */
  public Set<Project<T>> projectSet() {
    return projectSet;
  }

  /**
   * Two partitions with the same words and projects are equal whatever their names. Both sets stay
   * mutable, so changing one after storing the partition in a hash set loses it there.
   */
  @Override public boolean equals(final Object o) {
    if (!(o instanceof Partition)) return false;
    final Partition<?> other = (Partition<?>) o;
    return wordSet.equals(other.wordSet) && projectSet.equals(other.projectSet);
  }

  @Override public int hashCode() {
    return Objects.hash(wordSet, projectSet);
  }

  @Override public String toString() {
    final Set<String> projectNames = projectSet.stream()
        .map(Project::name).collect(Collectors.toCollection(TreeSet::new));
    return (name == null ? "" : name + " ") + "projects=" + projectNames
        + " words=" + new TreeSet<>(wordSet);
  }
}
