/*
 * Builds a fixed five-node tree of strings in the constructor and checks Tree's size, descendant
 * count, lookup by data, pre-order and post-order traversals, root-to-leaf paths and height. JUnit
 * makes a new instance for each test method, so every test starts from a freshly built tree.
 */
package com.zaltania.text.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class TreeTest {
  // R has children A and B; A has children A1 and A2.
  private final Tree<String> tree = new Tree<>();
  /**
   * Kept in a field so tests can pass this subtree root to the node-based queries.
   */
  private final Node<String> a = Node.newNode("A");

  public TreeTest() {
    tree.setRoot(Node.newNode("R"));
    tree.getRoot().addChild(a);
    tree.getRoot().addChild(Node.newNode("B"));
    a.addChild(Node.newNode("A1"));
    a.addChild(Node.newNode("A2"));
  }

  private static List<String> data(List<Node<String>> nodes) {
    return nodes.stream().map(Node::getData).collect(Collectors.toList());
  }

  @Test public void buildsAndQueries() {
    final Tree<String> empty = new Tree<>();
    assertTrue(empty.isEmpty());
    // Setting the root from raw data wraps it in a node.
    empty.setRoot("X");
    assertEquals("X", empty.getRoot().getData());
    assertEquals(1, empty.size());

    assertEquals(5, tree.size());
    // Counts A1 and A2 only, not A itself.
    assertEquals(2, tree.getNumberOfDescendants(a));
    assertTrue(tree.exists("A2"));
    assertTrue(tree.exists("B"));
    assertFalse(tree.exists("Z"));
  }

  @Test public void traverses() {
    assertEquals(Arrays.asList("R", "A", "A1", "A2", "B"), data(tree.getPreOrderTraversal()));
    assertEquals(Arrays.asList("A", "A1", "A2"), data(tree.getPreOrderTraversal(a)));
    // Post-order lists children before their parent, in the order they were added.
    assertEquals(Arrays.asList("A1", "A2", "A", "B", "R"), data(tree.getPostOrderTraversal()));
  }

  @Test public void findsPaths() {
    assertEquals(Arrays.asList(Arrays.asList("R", "A", "A1"), Arrays.asList("R", "A", "A2"),
        Arrays.asList("R", "B")),
        tree.getPathsFromRootToAnyLeaf().stream().map(TreeTest::data).collect(Collectors.toList()));
    assertEquals(Arrays.asList(Arrays.asList("A", "A1"), Arrays.asList("A", "A2")),
        tree.getPathsFromNodeToLeaf(a).stream().map(TreeTest::data).collect(Collectors.toList()));
    // Both paths through A have three nodes, and the first one found in child order is expected.
    assertEquals(Arrays.asList("R", "A", "A1"), data(tree.getLongestPathFromRootToAnyLeaf()));
    assertEquals(3, tree.getHeight());
    // Height counts nodes, so a lone root gives 1.
    assertEquals(1, new Tree<>(Node.newNode("X")).getHeight());
  }
}
