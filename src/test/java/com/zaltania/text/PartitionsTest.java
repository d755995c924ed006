/*
 * Checks the cluster tree built from projects' word sets: the pre-order contents of each
 * partition, child counts and heights, the empty input, the number of shared words needed to open
 * a child, the progress messages sent through the shared monitor, and the indented tree that main
 * prints from standard input. Expected values are compared as text through Partition.toString,
 * which sorts project names and words, so the results do not depend on hash-set order.
 */
package com.zaltania.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Sets;
import com.zaltania.text.spi.BasicExecutionMonitor;
import com.zaltania.text.utils.Node;
import com.zaltania.text.utils.Tree;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import org.junit.Test;

public class PartitionsTest {

  /**
   * Splits on single spaces into a hash set, so a repeated word is kept once.
   */
  private static Project<String> project(String name, String words) {
    return Project.createProject(name, Sets.newHashSet(words.split(" ")));
  }

  /**
   * Each node becomes its partition's sorted text, so the expected list can be written out
   * literally.
   */
  private static List<String> preOrder(Tree<Partition<String>> tree) {
    return tree.getPreOrderTraversal().stream().map(node -> node.getData().toString())
        .collect(Collectors.toList());
  }

  @Test public void buildsClusterTree() {
    final Tree<Partition<String>> tree = Partitions.buildClusterTree(Arrays.asList(
        project("alpha", "a b c d e f g"), project("beta", "a b c d e f g h"),
        project("gamma", "a b c d e f x y"), project("delta", "p q r")));

    // beta's overlap with the first child repeats that child, so it is dropped.
    assertEquals(Arrays.asList(
        "(\u2200projects) projects=[alpha, beta, delta, gamma] words=[a, b, c, d, e, f, g, h, p, q, r, x, y]",
        "projects=[alpha, beta] words=[a, b, c, d, e, f, g]",
        "projects=[alpha, beta, gamma] words=[a, b, c, d, e, f]",
        "projects=[beta] words=[a, b, c, d, e, f, g, h]",
        "projects=[beta, gamma] words=[a, b, c, d, e, f]",
        "projects=[gamma] words=[a, b, c, d, e, f, x, y]"), preOrder(tree));
    // With the pre-order above, the root's three children are the nodes for alpha and beta, for
    // beta, and for gamma, so the beta and gamma node sits under beta's node; delta shares no word
    // with the others and appears only in the root.
    assertEquals(3, tree.getRoot().getChildren().size());
    assertEquals(1, tree.getRoot().getChildren().get(0).getChildren().size());
    // Height counts nodes, so root, the alpha and beta node and its alpha, beta and gamma child
    // give 3.
    assertEquals(3, tree.getHeight());
  }

  @Test public void emptyListGivesLoneRoot() {
    final Tree<Partition<String>> tree = Partitions.buildClusterTree(Collections.emptyList());
    assertEquals(Collections.singletonList("(\u2200projects) projects=[] words=[]"), preOrder(tree));
  }

  @Test public void opensChildOnlyForMoreThanFiveSharedWords() {
    // five: opens nothing under the root; six: opens a child; r shares five with q's child.
    final Tree<Partition<String>> tree = Partitions.buildClusterTree(Arrays.asList(
        project("p", "a b c d e"), project("q", "a b c d e f"), project("r", "a b c d e z")));
    assertEquals(Arrays.asList(
        "(\u2200projects) projects=[p, q, r] words=[a, b, c, d, e, f, z]",
        "projects=[q] words=[a, b, c, d, e, f]",
        "projects=[r] words=[a, b, c, d, e, z]"), preOrder(tree));
    // Height 2 means neither child opened one of its own, since r and q share only the five words
    // a to e.
    assertEquals(2, tree.getHeight());
  }

  @Test public void monitorFollowsLoggerLevel() {
    final Logger logger = Logger.getLogger(BasicExecutionMonitor.class.getName());
    final List<String> messages = new ArrayList<>();
    final Handler handler = new Handler() {
      @Override public void publish(LogRecord record) { messages.add(record.getMessage()); }
      @Override public void flush() { }
      @Override public void close() { }
    };
    // Logger.getLogger returns the same instance for a given name, so this handler sees what the
    // monitor logs.
    logger.addHandler(handler);
    try {
      // Relies on the logger inheriting the default INFO level.
      assertTrue(BasicExecutionMonitor.get().isActive());
      Partitions.buildClusterTree(Arrays.asList(project("p", "a b c d e f")));
      assertTrue(messages.contains("Partitions#buildClusterTree: 1 projects were processed"));
      assertTrue(messages.contains("Partitions#buildClusterTree: 1 cluster tree's height"));
      assertTrue(messages.contains("Partitions#buildClusterTree: 1 nodes (clusters) were discovered"));

      // At WARNING, isLoggable(INFO) is false, so the monitor reports itself inactive.
      logger.setLevel(Level.WARNING);
      assertFalse(BasicExecutionMonitor.get().isActive());
    } finally {
      // A null level makes the logger inherit from its parent again, so later tests see the
      // default.
      logger.setLevel(null);
      logger.removeHandler(handler);
    }
  }

  @Test public void mainPrintsTreeOfStandardInput() {
    final InputStream in = System.in;
    final PrintStream out = System.out;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      // The expected output shows that the blank line yields no project and that the leading space
      // before q is dropped.
      System.setIn(new ByteArrayInputStream("p a b c d e f g\n\n q a b c d e f h\n".getBytes()));
      System.setOut(new PrintStream(printed, true));
      Partitions.main(new String[0]);
    } finally {
      System.setIn(in);
      System.setOut(out);
    }
    // %n gives the platform line separator, and each level of depth adds two spaces of indent.
    assertEquals(String.format(
        "(\u2200projects) projects=[p, q] words=[a, b, c, d, e, f, g, h]%n"
        + "  projects=[p] words=[a, b, c, d, e, f, g]%n"
        + "    projects=[p, q] words=[a, b, c, d, e, f]%n"
        + "  projects=[q] words=[a, b, c, d, e, f, h]%n"), new String(printed.toByteArray()));
  }
}
