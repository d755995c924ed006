package com.zaltania.text;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zaltania.text.spi.BasicExecutionMonitor;
import com.zaltania.text.spi.ExecutionMonitor;
import com.zaltania.text.utils.Node;
import com.zaltania.text.utils.Tree;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Builds a hierarchy of cluster of projects; or in other words, it
 * groups a collection of projects based on the words shared among
 * these projects.
 */
public class Partitions {

  private static ExecutionMonitor LOGGER = BasicExecutionMonitor.get();

  /**
   * Does not get execute.
   */
  private Partitions(){

  }


  /**
   * Builds a tree of partitions. The root partition holds all projects and the
   * union of their words. Each child partition holds the words (more than five)
   * that its parent shares with a project, together with the projects involved.
   *
   * @param projectList The list of projects to cluster.
   * @param <T> Type.
   * @return the cluster tree.
   */
  public static <T> Tree<Partition<T>> buildClusterTree(List<Project<T>> projectList){

    final Tree<Partition<T>> tree = new Tree<>();

    // The queue starts with a synthetic project holding every word, so the first pass below turns
    // it into the root. The real projects follow in list order.
    final Deque<Project<T>> queue = buildProjectQueue(projectList);
    final List<Node<Partition<T>>> clusters = Lists.newArrayList();

    // With an empty list, the queue holds only the synthetic project, so the result is a lone root
    // with no projects and no words.
    while(!queue.isEmpty()){
      final Project<T> project = queue.remove();

      // Only the first dequeued item, the synthetic all-words project, takes this branch. The root
      // lists every real project but not the synthetic one.
      if(clusters.isEmpty()){
        final Partition<T> partition = Partition.newPartition(project.name());
        partition.addAll(projectList.stream().collect(Collectors.toSet()));
        partition.copiesAll(project.wordSet());


        final Node<Partition<T>> partitionNode = Node.newNode(partition);
        tree.setRoot(partitionNode);

        clusters.add(partitionNode);


      } else {

        // Iterates over a snapshot because new nodes are appended to clusters inside the loop.
        // They are matched only against later projects, which is how the tree grows deeper.
        for(Node<Partition<T>> partitionNode : Lists.newArrayList(clusters)){
          final Partition<T> nodePartition  = partitionNode.getData();
          final Set<String> shared          = Sets.intersection(project.wordSet(),
              nodePartition.wordSet());


          // Only an overlap of more than five words opens a child partition, so an overlap of five
          // or fewer is ignored.
          if(!shared.isEmpty() && shared.size() > 5) {
            final Partition<T> partition = Partition.newPartition();
            partition.copiesAll(shared);

            final Set<Project<T>> projectsInvolved = Sets.newHashSet();
            projectsInvolved.addAll(nodePartition.projectSet());
            projectsInvolved.add(project);

            partition.addAllIff(projectsInvolved, shared);

            // A partition equal to the one it would hang under would only repeat that node, so it
            // is dropped.
            if(Objects.equals(partitionNode.getData(), partition)){
              continue;
            }

            final Node<Partition<T>> part = Node.newNode(partition);
            partitionNode.addChild(part);

            clusters.add(part);
          }
        }
      }
    }

    if(LOGGER.isActive()) {
      LOGGER.info(String.format("Partitions#buildClusterTree: %d projects were processed", projectList.size()));
      LOGGER.info(String.format("Partitions#buildClusterTree: %d cluster tree's height", tree.getHeight()));
      LOGGER.info(String.format("Partitions#buildClusterTree: %d nodes (clusters) were discovered",
        tree.getPostOrderTraversal().size()));
    }


    LOGGER.info(String.format("Height of tree: %d ", tree.getHeight()));



    return tree;
  }


  /**
   * Builds a queue of project and root.
   *
   *
   * @param projectList The list of project to process.
   * @param <T> Type.
   * @return a deque of project and root.
   */
  private static <T> Deque<Project<T>> buildProjectQueue(List<Project<T>> projectList) {
    final Deque<Project<T>> queue     = new ArrayDeque<>();
    final Iterator<Project<T>> iter   = projectList.iterator();
    Set<String> fullDomain            = Sets.newHashSet();

    while(iter.hasNext()){
      final Project<T> project        = iter.next();
      // Sets.union returns a view, so fullDomain nests one view per project instead of copying the
      // words.
      fullDomain                      = Sets.union(fullDomain, project.wordSet());
    }

    // This project must be queued first, because buildClusterTree makes whatever it dequeues first
    // the root.
    queue.add(Project.createProject("(\u2200projects)", fullDomain));
    projectList.forEach(queue::add);

    return queue;
  }

  /**
   * Reads one project a line from standard input, its name and then its words, and prints the
   * cluster tree, one partition a line in pre-order, each child two spaces deeper than its parent.
   *
   * @param args Not used.
   */
  public static void main(String [] args){
    final List<Project<String>> projectList = new BufferedReader(new InputStreamReader(System.in))
        .lines().map(String::trim).filter(line -> !line.isEmpty()).map(line -> line.split("\\s+"))
        .map(parts -> Project.<String>createProject(parts[0],
            Sets.newHashSet(Arrays.asList(parts).subList(1, parts.length))))
        .collect(Collectors.toList());

    print(buildClusterTree(projectList).getRoot(), "");
  }

  private static <T> void print(Node<Partition<T>> node, String indent){
    System.out.println(indent + node.getData());
    node.getChildren().forEach(child -> print(child, indent + "  "));
  }

}
