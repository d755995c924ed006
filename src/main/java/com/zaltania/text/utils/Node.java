package com.zaltania.text.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link Tree}: it holds a piece of data and its children, in the
 * order they were added. Nodes are equal only to themselves.
 *
 * @param <T> Type of the data.
 */
public class Node<T> {
  private final T data;
  private final List<Node<T>> children;

  private Node(final T data, final List<Node<T>> children) {
    this.data     = data;
    this.children = children;
  }

  /**
   * Creates a copy of a node, holding the same data and the same children.
   *
   * @param node The node to copy.
   */
  public Node(final Node<T> node) {
    // The copy gets its own child list, so addChild on it leaves the original alone, but both
    // share the data and the child nodes themselves.
    this(node.getData(), new ArrayList<>(node.getChildren()));
  }

  /**
   * Creates a node without children.
   *
   * @param data The data to hold.
   * @param <T> Type of the data.
   * @return the new node.
   */
  public static <T> Node<T> newNode(final T data) {
    return new Node<>(data, new ArrayList<>());
  }

  /**
   * Returns the data held by this node.
   *
   * @return the data.
   */
  public T getData() {
    return data;
  }

  /**
   * Returns the children of this node, in the order they were added.
   *
   * @return the children.
   */
  public List<Node<T>> getChildren() {
    // This is the live list; changes made through it change the node.
    return children;
  }

  /**
   * Adds a child to this node, after the ones it has.
   *
   * @param child The child to add.
   */
  public void addChild(final Node<T> child) {
    children.add(child);
  }
}
